/*
 * Decides whether any candidate name fits a region qualifier such as "ca" or "Texas". A two-letter
 * code is expanded to its full region name through a fixed table, and each candidate is then
 * tested case-insensitively. The test passes on an exact full-name match, or when the qualifier
 * starts the candidate or follows a space or hyphen inside it. A blank qualifier matches anything.
 */
package seltedex.njarasoa.maripanatokana.data.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class RegionQualifierKt {
    /**
     * Keys are upper-case codes for US states, DC, Puerto Rico and Canadian provinces and
     * territories. Values are full names, which are compared only after lowercasing.
     */
    private static final Map<String, String> REGION_ABBREVIATIONS = MapsKt.mapOf(new Pair<>("AL", "Alabama"), new Pair<>("AK", "Alaska"), new Pair<>("AZ", "Arizona"), new Pair<>("AR", "Arkansas"), new Pair<>("CA", "California"), new Pair<>("CO", "Colorado"), new Pair<>("CT", "Connecticut"), new Pair<>("DE", "Delaware"), new Pair<>("DC", "Washington, D.C."), new Pair<>("FL", "Florida"), new Pair<>("GA", "Georgia"), new Pair<>("HI", "Hawaii"), new Pair<>("ID", "Idaho"), new Pair<>("IL", "Illinois"), new Pair<>("IN", "Indiana"), new Pair<>("IA", "Iowa"), new Pair<>("KS", "Kansas"), new Pair<>("KY", "Kentucky"), new Pair<>("LA", "Louisiana"), new Pair<>("ME", "Maine"), new Pair<>("MD", "Maryland"), new Pair<>("MA", "Massachusetts"), new Pair<>("MI", "Michigan"), new Pair<>("MN", "Minnesota"), new Pair<>("MS", "Mississippi"), new Pair<>("MO", "Missouri"), new Pair<>("MT", "Montana"), new Pair<>("NE", "Nebraska"), new Pair<>("NV", "Nevada"), new Pair<>("NH", "New Hampshire"), new Pair<>("NJ", "New Jersey"), new Pair<>("NM", "New Mexico"), new Pair<>("NY", "New York"), new Pair<>("NC", "North Carolina"), new Pair<>("ND", "North Dakota"), new Pair<>("OH", "Ohio"), new Pair<>("OK", "Oklahoma"), new Pair<>("OR", "Oregon"), new Pair<>("PA", "Pennsylvania"), new Pair<>("RI", "Rhode Island"), new Pair<>("SC", "South Carolina"), new Pair<>("SD", "South Dakota"), new Pair<>("TN", "Tennessee"), new Pair<>("TX", "Texas"), new Pair<>("UT", "Utah"), new Pair<>("VT", "Vermont"), new Pair<>("VA", "Virginia"), new Pair<>("WA", "Washington"), new Pair<>("WV", "West Virginia"), new Pair<>("WI", "Wisconsin"), new Pair<>("WY", "Wyoming"), new Pair<>("PR", "Puerto Rico"), new Pair<>("AB", "Alberta"), new Pair<>("BC", "British Columbia"), new Pair<>("MB", "Manitoba"), new Pair<>("NB", "New Brunswick"), new Pair<>("NL", "Newfoundland and Labrador"), new Pair<>("NS", "Nova Scotia"), new Pair<>("NT", "Northwest Territories"), new Pair<>("NU", "Nunavut"), new Pair<>("ON", "Ontario"), new Pair<>("PE", "Prince Edward Island"), new Pair<>("QC", "Quebec"), new Pair<>("SK", "Saskatchewan"), new Pair<>("YT", "Yukon"));

    public static final boolean matchesRegionQualifier(String qualifier, String... candidates) {
        // Trimming and lowercasing here make "  Ca " and "CA" behave the same.
        String lowerQualifier = StringsKt.trim((CharSequence) qualifier).toString().toLowerCase(Locale.ROOT);
        if (lowerQualifier.length() == 0) {
            // An empty or whitespace-only qualifier imposes no constraint, so it returns true even
            // when there are no candidates.
            return true;
        }
        // The qualifier is upper-cased again only for the table lookup, because the table's keys
        // are upper-case codes.
        String upperQualifier = lowerQualifier.toUpperCase(Locale.ROOT);
        String fullName = REGION_ABBREVIATIONS.get(upperQualifier);
        // This stays null when the qualifier is not a known code, such as "texas". In that case
        // only the prefix and word-start tests can match, since a non-null candidate never equals
        // null.
        String regionName = null;
        if (fullName != null) {
            regionName = fullName.toLowerCase(Locale.ROOT);
        }
        // Null candidates are dropped, so callers may pass optional fields directly. If every
        // candidate is null, the method returns false.
        List<String> names = ArraysKt.filterNotNull(candidates);
        ArrayList<String> lowerNames = new ArrayList<>(names.size());
        for (String name : names) {
            lowerNames.add(name.toLowerCase(Locale.ROOT));
        }
        if (!lowerNames.isEmpty()) {
            for (String candidate : lowerNames) {
                // With qualifier "ca", the candidate "California" matches through the expanded
                // name. With qualifier "york", "New York" matches through " york". With qualifier
                // "nord", "Pas-de-Calais-Nord" matches through "-nord". These are plain substring
                // tests, not whole-word tests.
                if (Objects.equals(candidate, regionName) || candidate.startsWith(lowerQualifier) || candidate.contains(" ".concat(lowerQualifier)) || candidate.contains("-".concat(lowerQualifier))) {
                    return true;
                }
            }
        }
        return false;
    }
}
