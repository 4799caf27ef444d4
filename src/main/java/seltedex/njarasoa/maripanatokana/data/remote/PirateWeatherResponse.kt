package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A Pirate Weather forecast; "offset" is the location's offset from UTC in hours. */
@Serializable
data class PirateWeatherResponse(
    @SerialName("offset") val offsetHours: Double = 0.0,
    val currently: PirateWeatherCurrently,
    val hourly: PirateWeatherHourlyBlock = PirateWeatherHourlyBlock(),
    val daily: PirateWeatherDailyBlock = PirateWeatherDailyBlock(),
)

/** The current conditions; humidity and cloud cover are fractions, visibility is in km. */
@Serializable
data class PirateWeatherCurrently(
    val icon: String = "clear-day",
    val temperature: Double,
    val apparentTemperature: Double,
    val pressure: Double = 1013.0,
    val humidity: Double = 0.0,
    val dewPoint: Double = 0.0,
    val windSpeed: Double = 0.0,
    val windBearing: Int = 0,
    val windGust: Double? = null,
    val precipType: String? = null,
    val precipIntensity: Double = 0.0,
    val cloudCover: Double = 0.0,
    val uvIndex: Double = 0.0,
    val visibility: Double = 0.0,
)
