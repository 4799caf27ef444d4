package seltedex.njarasoa.maripanatokana.data.location;

import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class CoordinateParserKt {
    /**
     * Latitude first, then longitude. Plain decimals with an optional minus sign; no plus sign or
     * exponent. Whitespace is allowed only around the comma.
     */
    private static final Regex COORDS_PATTERN = new Regex("^(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)$");

    public static final Pair<Double, Double> parseCoordinates(String str) {
        str.getClass();
        MatchResult match = COORDS_PATTERN.matchEntire(StringsKt.trim((CharSequence) str).toString());
        if (match == null) {
            return null;
        }
        String str2 = match.getGroupValues().get(1);
        String str3 = match.getGroupValues().get(2);
        Double latitude = StringsKt.toDoubleOrNull(str2);
        if (latitude == null) {
            return null;
        }
        double latitudeValue = latitude.doubleValue();
        Double longitude = StringsKt.toDoubleOrNull(str3);
        if (longitude != null) {
            double longitudeValue = longitude.doubleValue();
            // Out-of-range values give null, e.g. "91, 10" or "10, 181". Bounds are inclusive.
            if (-90.0d <= latitudeValue && latitudeValue <= 90.0d && -180.0d <= longitudeValue && longitudeValue <= 180.0d) {
                return new Pair<>(latitude, longitude);
            }
        }
        return null;
    }
}
