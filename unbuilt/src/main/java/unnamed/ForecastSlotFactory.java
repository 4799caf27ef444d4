/*
 * Returns one of three float values read from owner.u.a, chosen by kind. Kind 0 returns half of a
 * packed long minus an offset. Kind 1 returns a weighted sum of two state integers. Any other kind
 * returns that sum with an optional bonus.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ForecastSlotFactory extends kt0 implements Function0 {
    public final int kind;
    public final bx0 owner;

    public ForecastSlotFactory(bx0 owner, int i) {
        super(0);
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                qx0 state = owner.u.a;
                int size;
                // Pick the half of the packed size that matches the orientation
                if (state.g().n == rc1.Vertical) {
                    n31 targetBounds = state.g().q;
                    size = (int) (cp0.n(targetBounds.e(), targetBounds.c()) & 0xffffffffL);
                } else {
                    n31 targetBounds = state.g().q;
                    size = (int) (cp0.n(targetBounds.e(), targetBounds.c()) >> 32);
                }
                // Subtracts o minus k: a size of 1000 with k 20 and o 50 gives 1000 - 30 = 970.
                return Float.valueOf(size - (-state.g().k + state.g().o));
            }
            case 1: {
                qx0 state = owner.u.a;
                int index = ((we1) state.d.b).h();
                int offset = ((we1) state.d.c).h();
                // Weights the first integer by 500: index 3 with offset 40 gives 1540.
                return Float.valueOf(index * 500 + offset);
            }
            default: {
                qx0 state = owner.u.a;
                int index = ((we1) state.d.b).h();
                int offset = ((we1) state.d.c).h();
                // Same sum, plus 100 when state.c() is true, so the example above becomes 1640.
                return Float.valueOf(state.c() ? (index * 500 + offset + 100.0f) : (index * 500 + offset));
            }
        }
    }
}
