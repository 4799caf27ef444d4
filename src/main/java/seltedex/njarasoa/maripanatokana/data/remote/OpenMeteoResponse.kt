/*
 * Models a decoded Open-Meteo weather response: current, daily and hourly sections, optional
 * 15-minute data, and the UTC offset.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the JSON omits utc_offset_seconds, it becomes 0, and a missing minutely_15 becomes null;
 * current, daily and hourly are required.
 */
@Serializable
data class OpenMeteoResponse(
    @SerialName("utc_offset_seconds")
    val utcOffsetSeconds: Int = 0,
    val current: OpenMeteoCurrent,
    val daily: OpenMeteoDaily,
    val hourly: OpenMeteoHourly,
    @SerialName("minutely_15")
    val minutely15: OpenMeteoMinutely15? = null
)
