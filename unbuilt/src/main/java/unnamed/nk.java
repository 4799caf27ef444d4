/*
 * Immutable holder of four long values; equality compares each pair through qn.d, and the hash
 * combines the Long hashes of all four through w11.d with factor 31.
 */
package unnamed;

public final class nk {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public nk(long a, long b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof nk)) {
            return false;
        }
        nk other = (nk) obj;
        if (!qn.d(this.a, other.a)) {
            return false;
        }
        if (!qn.d(this.b, other.b)) {
            return false;
        }
        if (!qn.d(this.c, other.c)) {
            return false;
        }
        if (!qn.d(this.d, other.d)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = qn.h;
        // a, b and c are folded in that order through w11.d, and d's hash is added last without a
        // further multiply.
        return Long.hashCode(this.d) + w11.d(w11.d(Long.hashCode(this.a) * 31, 31, this.b), 31, this.c);
    }
}
