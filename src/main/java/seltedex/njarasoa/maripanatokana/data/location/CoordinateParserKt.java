/*
 * Parses text such as "48.85, 2.35" into a latitude and longitude pair. It returns null if the
 * text does not match the pattern, if a number does not parse, or if latitude is outside -90..90
 * or longitude is outside -180..180.
 */
package seltedex.njarasoa.maripanatokana.data.location;

import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class CoordinateParserKt {
    /**
     * Matches two optionally negative decimals separated by a comma, with optional spaces around
     * it. No plus sign, exponent or leading dot is accepted, so "-12.5, 40" matches but "+1,2" and
     * ".5,1" do not.
     */
    private static final Regex COORDS_PATTERN = new Regex("^(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)$");

    public static final Pair<Double, Double> parseCoordinates(String text) {
        // The pattern is anchored at both ends, so the input is trimmed first to let leading and
        // trailing whitespace through.
        MatchResult match = COORDS_PATTERN.matchEntire(StringsKt.trim((CharSequence) text).toString());
        if (match == null) {
            return null;
        }
        String latitudeText = match.getGroupValues().get(1);
        String longitudeText = match.getGroupValues().get(2);
        Double latitude = StringsKt.toDoubleOrNull(latitudeText);
        if (latitude == null) {
            return null;
        }
        double latitudeValue = latitude.doubleValue();
        Double longitude = StringsKt.toDoubleOrNull(longitudeText);
        if (longitude != null) {
            double longitudeValue = longitude.doubleValue();
            // The bounds are inclusive: "90, 180" yields a pair, while "90.1, 0" falls through to
            // null.
            if (-90.0d <= latitudeValue && latitudeValue <= 90.0d && -180.0d <= longitudeValue && longitudeValue <= 180.0d) {
                return new Pair<>(latitude, longitude);
            }
        }
        return null;
    }
}
