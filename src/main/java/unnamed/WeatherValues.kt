/*
 * Plain value types for forecast data: wind speed and precipitation wrappers, air quality with
 * both the US and European overall indices, one forecast day, and a named-argument copy for
 * WeatherData. AirQuality holds both indices at once, and its standard field says which one to
 * show. The nullable pollutant values and indices let a reading be absent. Each argument of the
 * copy extension defaults to the receiver's current value, so callers change only the fields they
 * name, and all of them are forwarded to WeatherData's static copy.
 */
package unnamed

/** A wind speed, as the forecast source gives it. */
data class WindSpeed(@JvmField val value: Double)

/** A precipitation amount, as the forecast source gives it. */
data class Precipitation(@JvmField val value: Double)

/** The index standard an air quality reading is shown in. */
enum class AqiScale { US, EUROPEAN }

/** Current air quality: both overall indices, the standard shown, pollutants and pollen. */
data class AirQuality(
    val usAqi: Int,
    val europeanAqi: Int,
    val standard: AqiScale,
    val pm25: Double?,
    val pm10: Double?,
    val co: Double?,
    val no2: Double?,
    val so2: Double?,
    val o3: Double?,
    val nh3: Double?,
    val dust: Double?,
    val pm25Index: Int?,
    val pm10Index: Int?,
    val coIndex: Int?,
    val no2Index: Int?,
    val so2Index: Int?,
    val o3Index: Int?,
    val pollen: PollenReadings,
) {
    /**
     * Membership needs an upper-case two-letter code; a lower-case or three-letter code is not
     * found. Nothing in AirQuality reads this set, so whoever builds an AirQuality must choose its
     * standard from it.
     */
    companion object {
        /** ISO 3166-1 codes of the countries that read the European index. */
        val EUROPEAN_COUNTRIES = setOf(
            "AD", "AL", "AT", "BA", "BE", "BG", "BY", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI",
            "FO", "FR", "GB", "GI", "GR", "HR", "HU", "IE", "IM", "IS", "IT", "LI", "LT", "LU", "LV",
            "MC", "MD", "ME", "MK", "MT", "NL", "NO", "PL", "PT", "RO", "RS", "SE", "SI", "SK", "SM",
            "UA", "VA", "XK",
        )
    }
}

/** One day of the forecast; times are epoch milliseconds. */
data class WindData(
    val time: Long,
    val maxTemp: Double,
    val minTemp: Double,
    val wmoCode: Int,
    val precipProbability: Int,
    val windSpeedMax: Double,
    val windDirectionDom: Int,
    val precipitationSum: Double,
    val uvIndex: Double,
)

/** Kotlin's named-argument copy over the Java class's static copy. */
fun WeatherData.copy(
    locationName: String = this.locationName,
    locationSubtext: String? = this.locationSubtext,
    alerts: List<Any?> = this.alerts,
    alertsLoading: Boolean = this.alertsLoading,
    timestamp: Long = this.timestamp,
    airQuality: AirQuality? = this.airQuality,
    hourlyAirQuality: List<Any?> = this.hourlyAirQuality,
): WeatherData = WeatherData.copy(this, locationName, locationSubtext, alerts, alertsLoading, timestamp, airQuality, hourlyAirQuality, 0)
