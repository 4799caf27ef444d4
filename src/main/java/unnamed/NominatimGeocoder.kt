/*
 * Adapts a place-search service to Geocoder2. Forward search turns each returned place into a
 * GeocodingResult, and reverse lookup turns coordinates into a title with an optional subtitle.
 * Both calls ask for "jsonv2" and send the locale's language code. Each picks a place name by
 * falling back through the city, town and village fields.
 */
package unnamed

import java.util.Locale

import seltedex.njarasoa.maripanatokana.data.remote.GeocodingResult

internal class NominatimGeocoder(
    private val service: NominatimService,
) : Geocoder2 {

    override suspend fun searchPlaces(query: String, locale: Locale): List<GeocodingResult> =
        service.search(query, "jsonv2", locale.language, 20, 1).map { place ->
        val city = place.address.city
            ?: place.address.town
            ?: place.address.village
            ?: (place.name.ifBlank {
                // A blank name falls back to the text before the first comma of displayName.
                place.displayName.split(",").firstOrNull()?.trim() ?: place.name
            })
        GeocodingResult(
            placeId = place.placeId,
            name = city,
            latitude = place.lat.toDoubleOrNull() ?: 0.0,
            longitude = place.lon.toDoubleOrNull() ?: 0.0,
            country = place.address.country,
            admin1 = place.address.state,
        )
    }

    override suspend fun reverseGeocode(lat: Double, lon: Double, locale: Locale): Pair<String, String?> {
        val place = service.reverse(lat, lon, "jsonv2", locale.language)
        val city = place.address.city
            ?: place.address.town
            ?: place.address.village
            ?: place.address.municipality
            ?: place.name.ifBlank { null }
        // Only the text before the first comma of a name is kept, so "Paris, France" becomes
        // "Paris". The coordinates, when no name is known, stay whole.
        val title = city?.split(",")?.get(0)?.trim() ?: String.format(Locale.US, "%.2f, %.2f", lat, lon)
        // Blank parts and any part exactly equal to the title are dropped, so state null and
        // country "France" give "France", and nothing left gives null.
        val subtitle = listOf(place.address.state, place.address.country)
            .filter { !it.isNullOrBlank() && !title.equals(it, ignoreCase = false) }
            .joinToString(", ")
            .ifBlank { null }
        return Pair(title, subtitle)
    }
}
