/*
 * Adapts an ov value to AutoCloseable. close passes that value with null to pp2.i, and l returns
 * it.
 */
package unnamed;

public final class ScopeCloser implements AutoCloseable, xv {
    public final ov scope;

    public ScopeCloser(ov coroutineContext) {
        scope = coroutineContext;
    }

    @Override
    public final void close() {
        pp2.i(scope, null);
    }

    @Override
    public final ov l() {
        return this.scope;
    }
}
