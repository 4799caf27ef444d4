/*
 * Zero-argument function that builds a new s40 on each invoke; INSTANCE passes arity 0 and the
 * no-argument constructor signature to ne0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CtorReference extends ne0 implements Function0 {
    public static final CtorReference INSTANCE = new CtorReference(0, s40.class, "<init>", "<init>()V", 0);

    public CtorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new s40();
    }
}
