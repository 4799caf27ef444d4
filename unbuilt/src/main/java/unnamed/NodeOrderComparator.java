/*
 * Adds tie-breakers to a wrapped comparator. Mode 0 breaks ties with ru0.U over each pw1's c
 * field. Mode 1 wraps another NodeOrderComparator and then breaks remaining ties by the pw1 g
 * values, boxed as Integers.
 */
package unnamed;

import java.util.Comparator;

public final class NodeOrderComparator implements Comparator {
    public final int mode;
    public final Comparator comparator;

    public NodeOrderComparator(Comparator comparator) {
        this.mode = 0;
        this.comparator = comparator;
    }

    public NodeOrderComparator(NodeOrderComparator comparator) {
        this.mode = 1;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                int result = comparator.compare(first, second);
                if (result == 0) {
                    // The fallback casts both arguments to pw1, so a tie between other types
                    // throws ClassCastException.
                    return ru0.U.compare(((pw1) first).c, ((pw1) second).c);
                }
                return result;
            default:
                int baseResult = ((NodeOrderComparator) comparator).compare(first, second);
                // When the inner comparison ties, nodes with g values 3 and 5 are ordered by ta1.n
                // on those two Integers.
                return baseResult == 0 ? ta1.n(Integer.valueOf(((pw1) first).g), Integer.valueOf(((pw1) second).g)) : baseResult;
        }
    }
}
