/*
 * Adapts a one-argument callback to a single call of action.a(). The argument is cast to k30 and
 * then discarded, and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function1 {
    public final tu0 action;
    public final int index;

    public ActionInvoker(tu0 action, int i) {
        this.index = i;
        this.action = action;
    }

    public final Object invoke(Object obj) {
        se2 unit = Unit.INSTANCE;
        ((k30) obj).getClass();
        // All three branches are identical, so any index, in range or not, gives the same call and
        // result.
        switch (this.index) {
            case 0:
                this.action.a();
                return unit;
            case 1:
                this.action.a();
                return unit;
            default:
                this.action.a();
                return unit;
        }
    }
}
