/*
 * Helpers that each throw the named exception with the given message and never return normally.
 * throwIllegalStateNothing declares Void so callers can use it as an expression.
 */
package unnamed;

public abstract class PreconditionsKt {
    public static final Void throwIllegalStateNothing(String str) {
        throw new IllegalStateException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }
}
