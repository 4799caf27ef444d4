package seltedex.njarasoa.maripanatokana.data.location;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import unnamed.cl2;
import unnamed.er;
import unnamed.jf;
import unnamed.jl2;
import unnamed.pr1;
import unnamed.ry0;
import unnamed.vd1;

public final class RegionQualifierKt {
    /**
     * US states, DC, Puerto Rico and Canadian provinces and territories. Keys are uppercase, and
     * lookups uppercase the qualifier first.
     */
    private static final Map<String, String> REGION_ABBREVIATIONS = vd1.C(new pr1("AL", "Alabama"), new pr1("AK", "Alaska"), new pr1("AZ", "Arizona"), new pr1("AR", "Arkansas"), new pr1("CA", "California"), new pr1("CO", "Colorado"), new pr1("CT", "Connecticut"), new pr1("DE", "Delaware"), new pr1("DC", "Washington, D.C."), new pr1("FL", "Florida"), new pr1("GA", "Georgia"), new pr1("HI", "Hawaii"), new pr1("ID", "Idaho"), new pr1("IL", "Illinois"), new pr1("IN", "Indiana"), new pr1("IA", "Iowa"), new pr1("KS", "Kansas"), new pr1("KY", "Kentucky"), new pr1("LA", "Louisiana"), new pr1("ME", "Maine"), new pr1("MD", "Maryland"), new pr1("MA", "Massachusetts"), new pr1("MI", "Michigan"), new pr1("MN", "Minnesota"), new pr1("MS", "Mississippi"), new pr1("MO", "Missouri"), new pr1("MT", "Montana"), new pr1("NE", "Nebraska"), new pr1("NV", "Nevada"), new pr1("NH", "New Hampshire"), new pr1("NJ", "New Jersey"), new pr1("NM", "New Mexico"), new pr1("NY", "New York"), new pr1("NC", "North Carolina"), new pr1("ND", "North Dakota"), new pr1("OH", "Ohio"), new pr1("OK", "Oklahoma"), new pr1("OR", "Oregon"), new pr1("PA", "Pennsylvania"), new pr1("RI", "Rhode Island"), new pr1("SC", "South Carolina"), new pr1("SD", "South Dakota"), new pr1("TN", "Tennessee"), new pr1("TX", "Texas"), new pr1("UT", "Utah"), new pr1("VT", "Vermont"), new pr1("VA", "Virginia"), new pr1("WA", "Washington"), new pr1("WV", "West Virginia"), new pr1("WI", "Wisconsin"), new pr1("WY", "Wyoming"), new pr1("PR", "Puerto Rico"), new pr1("AB", "Alberta"), new pr1("BC", "British Columbia"), new pr1("MB", "Manitoba"), new pr1("NB", "New Brunswick"), new pr1("NL", "Newfoundland and Labrador"), new pr1("NS", "Nova Scotia"), new pr1("NT", "Northwest Territories"), new pr1("NU", "Nunavut"), new pr1("ON", "Ontario"), new pr1("PE", "Prince Edward Island"), new pr1("QC", "Quebec"), new pr1("SK", "Saskatchewan"), new pr1("YT", "Yukon"));

    /**
     * Checks whether any candidate name fits the region qualifier. A candidate can match through
     * the full region name for a known code, the qualifier itself, or the qualifier preceded by a
     * space or hyphen.
     */
    public static final boolean matchesRegionQualifier(String str, String... strArr) {
        str.getClass();
        strArr.getClass();
        String lowerCase = cl2.B0(str).toString().toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        // A blank qualifier matches everything, even with no candidates.
        if (lowerCase.length() == 0) {
            return true;
        }
        Map<String, String> map = REGION_ABBREVIATIONS;
        String upperCase = lowerCase.toUpperCase(Locale.ROOT);
        upperCase.getClass();
        String str2 = map.get(upperCase);
        // Stays null when the qualifier is not a known code. For example, "ca" becomes
        // "california".
        String regionName = null;
        if (str2 != null) {
            regionName = str2.toLowerCase(Locale.ROOT);
            regionName.getClass();
        }
        ArrayList<String> qualifiers = jf.k0(strArr);
        // Everything is compared in lowercase with Locale.ROOT, so results do not depend on the
        // device locale.
        ArrayList<String> loweredQualifiers = new ArrayList<>(er.q(qualifiers, 10));
        for (String str3 : qualifiers) {
            String lowerCase3 = str3.toLowerCase(Locale.ROOT);
            lowerCase3.getClass();
            loweredQualifiers.add(lowerCase3);
        }
        if (!loweredQualifiers.isEmpty()) {
            for (String str4 : loweredQualifiers) {
                if (ry0.q(str4, regionName) || jl2.e0(str4, lowerCase) || cl2.h0(str4, " ".concat(lowerCase), false) || cl2.h0(str4, "-".concat(lowerCase), false)) {
                    return true;
                }
            }
        }
        return false;
    }
}
