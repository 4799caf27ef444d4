/*
 * Pairs an int index with an optional value. Equality needs the same index and values judged equal
 * by ScopeKt.areEqual.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IndexedValue {
    public final int index;
    @Nullable public final Object value;

    public IndexedValue(int index, @Nullable Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndexedValue)) {
            return false;
        } else {
            IndexedValue that = (IndexedValue)other;
            // The index is compared first, so unequal indexes skip the value comparison.
            if (this.index != that.index) {
                return false;
            } else {
                return ScopeKt.areEqual(this.value, that.value);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The result is index times 31 plus the value's hash, with null counting as 0; for index 2
        // and a null value this gives 62.
        int indexHash = Integer.hashCode(this.index) * 31;
        int valueHash = 0;
        if (this.value != null) {
            valueHash = this.value.hashCode();
        }

        return indexHash + valueHash;
    }

    @NonNull
    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
