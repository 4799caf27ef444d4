/*
 * Holds one hourly entry decoded by kotlinx.serialization; absent fields take their defaults,
 * except time and temperature, whose absence makes decoding fail.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class PirateWeatherHourly(
    val time: Long,
    val icon: String = "clear-day",
    val precipIntensity: Double = 0.0,
    val precipProbability: Double = 0.0,
    val temperature: Double,
    val windSpeed: Double = 0.0,
    val windBearing: Int = 0,
    val pressure: Double = 1013.0
)
