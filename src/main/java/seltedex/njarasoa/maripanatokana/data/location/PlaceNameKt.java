/*
 * Shortens a place name to the text before its first separator.
 */
package seltedex.njarasoa.maripanatokana.data.location;

import kotlin.text.StringsKt;

public final class PlaceNameKt {
    public static final String shortPlaceName(String name) {
        // Cuts at the first comma, then the first semicolon, then the first " - ", and trims the
        // result. For example, "Springfield - Downtown, IL" becomes "Springfield".
        return StringsKt.trim((CharSequence) StringsKt.split((CharSequence) StringsKt.split((CharSequence) StringsKt.split(name, new String[]{","}, false, 0).get(0), new String[]{";"}, false, 0).get(0), new String[]{" - "}, false, 0).get(0)).toString();
    }
}
