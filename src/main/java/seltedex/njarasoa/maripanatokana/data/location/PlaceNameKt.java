package seltedex.njarasoa.maripanatokana.data.location;

import unnamed.cl2;

public final class PlaceNameKt {
    /**
     * Keeps the text before the first comma, then before ";", then before " - ". For example,
     * "Paris, France" gives "Paris".
     */
    public static final String shortPlaceName(String str) {
        str.getClass();
        return cl2.B0((String) cl2.w0((CharSequence) cl2.w0((CharSequence) cl2.w0(str, new String[]{","}, 6).get(0), new String[]{";"}, 6).get(0), new String[]{" - "}, 6).get(0)).toString();
    }
}
