package unnamed;

import java.util.Objects;

public final class PollenReadings {
    public final Double alder;
    public final Double birch;
    public final Double grass;
    public final Double mugwort;
    public final Double olive;
    public final Double ragweed;

    public PollenReadings(Double d, Double d2, Double d3, Double d4, Double d5, Double d6) {
        this.alder = d;
        this.birch = d2;
        this.grass = d3;
        this.mugwort = d4;
        this.olive = d5;
        this.ragweed = d6;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollenReadings)) {
            return false;
        }
        PollenReadings pollenReadings = (PollenReadings) obj;
        return Objects.equals(this.alder, pollenReadings.alder) && Objects.equals(this.birch, pollenReadings.birch) && Objects.equals(this.grass, pollenReadings.grass) && Objects.equals(this.mugwort, pollenReadings.mugwort) && Objects.equals(this.olive, pollenReadings.olive) && Objects.equals(this.ragweed, pollenReadings.ragweed);
    }

    public final int hashCode() {
        Double d = this.alder;
        int i = 0;
        int hashCode = (d == null ? 0 : d.hashCode()) * 31;
        Double d2 = this.birch;
        int hashCode2 = (hashCode + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.grass;
        int hashCode3 = (hashCode2 + (d3 == null ? 0 : d3.hashCode())) * 31;
        Double d4 = this.mugwort;
        int hashCode4 = (hashCode3 + (d4 == null ? 0 : d4.hashCode())) * 31;
        Double d5 = this.olive;
        int hashCode5 = (hashCode4 + (d5 == null ? 0 : d5.hashCode())) * 31;
        Double d6 = this.ragweed;
        if (d6 != null) {
            i = d6.hashCode();
        }
        return hashCode5 + i;
    }

    public final String toString() {
        return "PollenReadings(alder=" + this.alder + ", birch=" + this.birch + ", grass=" + this.grass + ", mugwort=" + this.mugwort + ", olive=" + this.olive + ", ragweed=" + this.ragweed + ")";
    }
}
