/*
 * Property reference whose computeReflected returns the object itself; invoke forwards to
 * invokeReflected on the reflected object and then ends in throw null, so it never returns a
 * value.
 */
package unnamed;

public final class PropertyReference extends PropertyBase implements Accessor, SuspendFunction {
    public final void invokeReflected() {
        ((PropertyReference) getReflected()).invokeReflected();
    }

    @Override
    public final KCallable computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    public PropertyReference(int arity, Class cls, Object receiver, String name, String signature) {
        super(arity, cls, receiver, name, signature);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invokeReflected();
        throw null;
    }
}
