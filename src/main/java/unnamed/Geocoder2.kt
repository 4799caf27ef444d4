/*
 * Declares the place lookup behind the weather screen's search: free text gives candidate places,
 * and coordinates give a place name with an optional region.
 */
package unnamed

import java.util.Locale
import seltedex.njarasoa.maripanatokana.data.remote.GeocodingResult

/** Place search and reverse lookup. */
interface Geocoder2 {
    suspend fun searchPlaces(query: String, locale: Locale): List<GeocodingResult>

    /** The place's name and, when known, its region and country. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, locale: Locale): Pair<String, String?>
}
