/*
 * A value pair of an sl0 image vector and int config flags. Equality and the hash both depend on
 * the two fields.
 */
package unnamed;

public final class ImageVectorEntry {
    public final int configFlags;
    public final sl0 imageVector;

    public ImageVectorEntry(sl0 imageVector, int i) {
        this.imageVector = imageVector;
        this.configFlags = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageVectorEntry)) {
            return false;
        }
        ImageVectorEntry imageVectorEntry = (ImageVectorEntry) obj;
        // Both fields must match; imageVector must be non-null or this line throws.
        if (!this.imageVector.equals(imageVectorEntry.imageVector) || this.configFlags != imageVectorEntry.configFlags) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode(n) is n. So a vector hashing to 2 with flags 5 gives 2 * 31 + 5 = 67.
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    public final String toString() {
        return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ')';
    }
}
