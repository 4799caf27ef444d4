package seltedex.njarasoa.maripanatokana.data.location;

import unnamed.cl2;
import unnamed.il2;
import unnamed.ld;
import unnamed.pr1;
import unnamed.xd1;
import unnamed.z32;

public final class CoordinateParserKt {
    /**
     * Latitude first, then longitude. Plain decimals with an optional minus sign; no plus sign or
     * exponent. Whitespace is allowed only around the comma.
     */
    private static final z32 COORDS_PATTERN = new z32("^(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)$");

    public static final pr1 parseCoordinates(String str) {
        str.getClass();
        ld match = z32.a(COORDS_PATTERN, cl2.B0(str).toString());
        if (match == null) {
            return null;
        }
        String str2 = (String) ((xd1) match.u()).get(1);
        String str3 = (String) ((xd1) match.u()).get(2);
        Double latitude = il2.X(str2);
        if (latitude == null) {
            return null;
        }
        double latitudeValue = latitude.doubleValue();
        Double longitude = il2.X(str3);
        if (longitude != null) {
            double longitudeValue = longitude.doubleValue();
            // Out-of-range values give null, e.g. "91, 10" or "10, 181". Bounds are inclusive.
            if (-90.0d <= latitudeValue && latitudeValue <= 90.0d && -180.0d <= longitudeValue && longitudeValue <= 180.0d) {
                return new pr1(latitude, longitude);
            }
        }
        return null;
    }
}
