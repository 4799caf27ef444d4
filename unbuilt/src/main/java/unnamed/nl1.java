/*
 * Turns a lookup result ql1 into a state holder ng2, reusing the previous holder when possible. b
 * returns the zx0 built from the constructor's action, and subclasses supply a, which maps a key
 * to a ql1.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class nl1 {
    public final zx0 a;

    public nl1(Function0 action) {
        this.a = new zx0(action);
    }

    public ng2 b() {
        return this.a;
    }

    public final ng2 c(ql1 result, ng2 state) {
        ng2 reused = null;
        // An x30 is reused, with its value overwritten, only when result.d is set; a u32 is reused
        // only when d is clear, b or e is set, and its value equals result.a().
        if (state instanceof x30) {
            if (result.d) {
                x30 dynamic = (x30) state;
                dynamic.a.setValue(result.a());
                reused = dynamic;
            }
        } else if (!(state instanceof u32)) {
            if (state instanceof fs) {
                result.getClass();
            }
        } else if (!result.d && (result.b || result.e != null) && cp0.u(result.a(), ((u32) state).a)) {
            reused = (u32) state;
        }
        if (reused != null) {
            return reused;
        }
        // Otherwise a new x30 wraps result.e with policy c, or h71.x when c is null; results with
        // d clear get a new u32.
        if (result.d) {
            Object obj = result.e;
            h71 policy = result.c;
            if (policy == null) {
                policy = h71.x;
            }
            return new x30(new ze1(obj, policy));
        }
        return new u32(result.a());
    }

    public abstract ql1 a(Object key);
}
