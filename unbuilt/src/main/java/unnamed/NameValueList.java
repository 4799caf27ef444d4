/*
 * Name/value pairs stored in one flat array, names at even indexes and values at odd ones.
 * findValue ignores case and scans from the last pair back, iteration snapshots the pairs into
 * AddressLabel objects, toBuilder copies the array into a new Builder, and toString prints one
 * name: value line per pair, masking values whose names Strings.isSensitive flags.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class NameValueList implements Iterable, NamedSource {
    public final String[] namesAndValues;

    public NameValueList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public final String findValue(String name) {
        // A null name throws NullPointerException here.
        name.getClass();
        String[] array = this.namesAndValues;
        // The scan starts at the last name index and steps back by 2; an empty array starts at -2,
        // and if clampIndex lies above the start, no entry is checked and null is returned.
        int length = array.length - 2;
        int clampIndex = MathUtils.clampIndex(length, 0, -2);
        if (clampIndex <= length) {
            // Walk backwards over the names so the last matching entry wins.
            for (; !name.equalsIgnoreCase(array[length]); length -= 2) {
                if (length == clampIndex) {
                    return null;
                }
            }
            return array[length + 1];
        }
        return null;
    }

    public final String nameAt(int index) {
        // Pair index i maps to array index 2i for its name and 2i+1 for its value.
        return this.namesAndValues[index * 2];
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof NameValueList) && Arrays.equals(this.namesAndValues, ((NameValueList) obj).namesAndValues);
    }

    public final Builder toBuilder() {
        Builder builder = new Builder(0);
        ArrayUtils.appendAll(builder.namesAndValues, this.namesAndValues);
        return builder;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    public final String valueAt(int index) {
        return this.namesAndValues[(index * 2) + 1];
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        AddressLabel[] pairs = new AddressLabel[size];
        for (int i = 0; i < size; i++) {
            String name = nameAt(i);
            String value = valueAt(i);
            pairs[i] = new AddressLabel(name, value);
        }
        return new ArrayIterator(pairs);
    }

    public final int size() {
        // An odd-length array rounds down: 5 entries give size 2, and the fifth is never read by
        // the size-based methods.
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = nameAt(i);
            String value = valueAt(i);
            sb.append(name);
            sb.append(": ");
            if (Strings.isSensitive(name)) {
                value = "██";
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }
}
