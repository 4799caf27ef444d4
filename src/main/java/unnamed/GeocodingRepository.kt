/*
 * Turns a free-text place query into geocoding results, and coordinates into a display name with
 * its region. searchPlaces splits the query at the first comma. The part before the comma goes to
 * the remote search with 20 results, the locale's language and "json". The part after narrows the
 * results by region. reverseGeocode asks the platform Geocoder for one address and builds a pair
 * of place name and "region, country" text.
 */
package unnamed

import android.content.Context
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import seltedex.njarasoa.maripanatokana.data.location.RegionQualifierKt.matchesRegionQualifier
import seltedex.njarasoa.maripanatokana.data.remote.GeocodingResult

class GeocodingRepository(
    private val context: Context,
    private val geocodingApi: GeocodingService
) : Geocoder2 {

    override suspend fun searchPlaces(query: String, locale: Locale): List<GeocodingResult> {
        // "Paris, Texas" gives areaName "Paris" and qualifier "Texas"; a query without a comma
        // gives a null qualifier and is searched whole.
        val indexOfComma = query.indexOf(',')
        val areaName = if (indexOfComma >= 0) query.substring(0, indexOfComma).trim() else query.trim()
        val qualifier = if (indexOfComma >= 0) query.substring(indexOfComma + 1).trim() else null

        val language = locale.language
        val response = geocodingApi.search(areaName, 20, language, "json")
        val results = response.results

        if (qualifier.isNullOrBlank()) return results

        val filtered = results.filter { result ->
            matchesRegionQualifier(qualifier, result.admin1, result.admin2, result.country)
        }

        // A qualifier that matches none of the results leaves the full unfiltered list rather than
        // an empty one.
        return filtered.ifEmpty { results }
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override suspend fun reverseGeocode(
        latitude: Double,
        longitude: Double,
        locale: Locale
    ): Pair<String, String?> {
        val geocoder = Geocoder(context, locale)
        val addresses = geocoder.getFromLocation(latitude, longitude, 1)
        val address = addresses?.firstOrNull()

        // Prefers the locality, then the sub-admin area, then the admin area. When all three are
        // null, 48.8566, 2.3522 becomes "48.86, 2.35"; Locale.US keeps the decimal point whatever
        // the device locale is.
        val placeName = address?.locality
            ?: address?.subAdminArea
            ?: address?.adminArea
        val city = placeName ?: String.format(Locale.US, "%.2f, %.2f", latitude, longitude)

        // Keeps the text before the first comma, semicolon or hyphen: "Saint-Denis" gives "Saint".
        // The coordinates, when no name is known, stay whole.
        val cleanCity = placeName?.split(",")?.get(0)?.split(";")?.get(0)?.split("-")?.get(0)?.trim() ?: city

        var country: String? = null
        if (address != null) {
            val parts = mutableListOf<String>()
            address.adminArea?.let { state ->
                // Skip the admin area when it overlaps with the city name.
                if (!cleanCity.contains(state) &&
                    !state.contains(cleanCity)
                ) {
                    // Also checks the uncut name, so "Springfield, Illinois" with admin area
                    // "Illinois" leaves the state out even though the cut name is just
                    // "Springfield".
                    if (!city.contains(state)) {
                        parts.add(state)
                    }
                }
            }
            address.countryName?.let { countryName ->
                parts.add(countryName)
            }
            // country stays null when neither an admin area nor a country name was added;
            // otherwise it reads like "Bavaria, Germany".
            if (parts.isNotEmpty()) {
                country = parts.joinToString(", ")
            }
        }

        return Pair(cleanCity, country)
    }
}
