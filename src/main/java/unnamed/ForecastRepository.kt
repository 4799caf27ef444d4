/*
 * Groups each pair of sources with the settings; only the place sources get a picker here.
 */
package unnamed

/** The two forecast sources; the settings' weatherProvider picks one. */
class ForecastRepository(
    val settings: AppSettings,
    val primary: OpenMeteoRepository,
    val secondary: WeatherRepository,
)

/** The two place-name sources; the settings' geocoderProvider picks one. */
class LocationSearchRepository(
    val settings: AppSettings,
    val primary: Geocoder2,
    val secondary: Geocoder2,
) {
    /** The source the settings pick. */
    fun selected(): Geocoder2 = when (settings.current().geocoderProvider) {
        // The when has no else, so a new GeocoderProvider entry must add a branch here.
        GeocoderProvider.OPEN_METEO -> primary
        GeocoderProvider.NOMINATIM -> secondary
    }
}
