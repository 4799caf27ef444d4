/*
 * An immutable value object holding six nullable Double readings, one per named pollen type.
 * equals, hashCode and toString each cover all six fields in the same order, and any of them may
 * be null.
 */
package unnamed;

import java.util.Objects;

public final class PollenReadings {
    public final Double alder;
    public final Double birch;
    public final Double grass;
    public final Double mugwort;
    public final Double olive;
    public final Double ragweed;

    public PollenReadings(Double alder, Double birch, Double grass, Double mugwort, Double olive, Double ragweed) {
        this.alder = alder;
        this.birch = birch;
        this.grass = grass;
        this.mugwort = mugwort;
        this.olive = olive;
        this.ragweed = ragweed;
    }

    /**
     * Fields are compared with Objects.equals, so two nulls match and Double.equals rules apply:
     * NaN equals NaN, but 0.0 and -0.0 differ.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollenReadings)) {
            return false;
        }
        PollenReadings other = (PollenReadings) obj;
        return Objects.equals(this.alder, other.alder) && Objects.equals(this.birch, other.birch) && Objects.equals(this.grass, other.grass) && Objects.equals(this.mugwort, other.mugwort) && Objects.equals(this.olive, other.olive) && Objects.equals(this.ragweed, other.ragweed);
    }

    public final int hashCode() {
        // Each step adds the next field's hash, or 0 for null, and multiplies by 31, with int
        // overflow wrapping. An instance whose fields are all null hashes to 0.
        int result = (alder == null ? 0 : alder.hashCode()) * 31;
        result = (result + (birch == null ? 0 : birch.hashCode())) * 31;
        result = (result + (grass == null ? 0 : grass.hashCode())) * 31;
        result = (result + (mugwort == null ? 0 : mugwort.hashCode())) * 31;
        result = (result + (olive == null ? 0 : olive.hashCode())) * 31;
        return result + (ragweed == null ? 0 : ragweed.hashCode());
    }

    public final String toString() {
        return "PollenReadings(alder=" + this.alder + ", birch=" + this.birch + ", grass=" + this.grass + ", mugwort=" + this.mugwort + ", olive=" + this.olive + ", ragweed=" + this.ragweed + ")";
    }
}
