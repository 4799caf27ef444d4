/*
 * Wrapper giving one value equality and hashing by content, plus a shared UNINITIALIZED sentinel
 * that valueOrNull turns into null.
 */
package unnamed;

public final class ValueHolder {
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    public static final Object valueOrNull(Object obj) {
        // Any UninitializedMarker instance maps to null, not only UNINITIALIZED.
        if (obj instanceof UninitializedMarker) {
            return null;
        }
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ValueHolder) && Equality.areEqual(this.value, ((ValueHolder) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ValueBase) {
            return obj.toString();
        }
        // Values that are not ValueBase print wrapped, so 5 prints as Value(5).
        return "Value(" + obj + ')';
    }
}
