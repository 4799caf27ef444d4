/*
 * A value type with no state: every instance equals every other, hashes as 1, and prints as
 * "ContentScale(value=1)".
 */
package unnamed;

public final class ContentScaleValue {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ContentScaleValue;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public final String toString() {
        return formatValue(1);
    }

    public static String formatValue(int v) {
        return "ContentScale(value=" + v + ')';
    }
}
