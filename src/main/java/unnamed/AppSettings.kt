/*
 * Reads the app's settings from one SharedPreferences file and turns them into a WmoConfig
 * snapshot on each call to current. Nothing is cached, so each call sees the latest stored values.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Both enums are stored by ordinal, so reordering their entries changes what saved settings mean.
 */
enum class WeatherProvider { OPEN_METEO, PIRATE_WEATHER }

enum class GeocoderProvider { OPEN_METEO, NOMINATIM }

/** One snapshot of the settings: the sources to use and the alert switches. */
data class WmoConfig(
    val weatherProvider: WeatherProvider,
    val geocoderProvider: GeocoderProvider,
    val apiKey: String,
    val alertsEnabled: Boolean,
    val jmaAlertsEnabled: Boolean,
    val nhcAlertsEnabled: Boolean,
    val nwsAlertsEnabled: Boolean,
)

/** The app's settings, kept in SharedPreferences; [preferences] also holds the screen's choices. */
class AppSettings(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A stored index out of range, such as 5, falls back to the first entry. The alert switches
     * default to on and the key to empty.
     */
    fun current(): WmoConfig = WmoConfig(
        weatherProvider = WeatherProvider.entries.getOrElse(preferences.getInt("weather_provider", 0)) { WeatherProvider.OPEN_METEO },
        geocoderProvider = GeocoderProvider.entries.getOrElse(preferences.getInt("geocoder_provider", 0)) { GeocoderProvider.OPEN_METEO },
        apiKey = preferences.getString("pirate_weather_api_key", "").orEmpty(),
        alertsEnabled = preferences.getBoolean("alerts_enabled", true),
        jmaAlertsEnabled = preferences.getBoolean("jma_alerts_enabled", true),
        nhcAlertsEnabled = preferences.getBoolean("nhc_alerts_enabled", true),
        nwsAlertsEnabled = preferences.getBoolean("nws_alerts_enabled", true),
    )
}
