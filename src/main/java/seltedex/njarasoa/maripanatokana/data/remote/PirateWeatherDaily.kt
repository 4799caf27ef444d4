package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

/** One day of a Pirate Weather forecast; times are epoch seconds. */
@Serializable
data class PirateWeatherDaily(
    val time: Long,
    val icon: String = "clear-day",
    val temperatureMax: Double,
    val temperatureMin: Double,
    val precipProbability: Double = 0.0,
    val precipIntensity: Double = 0.0,
    val windSpeed: Double = 0.0,
    val windBearing: Int = 0,
    val uvIndex: Double = 0.0,
    val sunriseTime: Long = 0,
    val sunsetTime: Long = 0
)
