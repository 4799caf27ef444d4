/*
 * Pairs a context key with a cast function; wrapping another instance reuses its delegate, so
 * wrappers never nest, and a null key throws.
 */
package unnamed;

public final class DelegatingInterceptor implements ContextKey {
    public final CastFunction owner;
    public final ContextKey delegate;

    public DelegatingInterceptor(ContextKey baseKey, CastFunction castFunction) {
        baseKey.getClass();
        this.owner = castFunction;
        this.delegate = baseKey instanceof DelegatingInterceptor ? ((DelegatingInterceptor) baseKey).delegate : baseKey;
    }
}
