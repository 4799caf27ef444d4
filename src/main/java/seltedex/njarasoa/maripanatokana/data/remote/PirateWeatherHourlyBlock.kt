/*
 * Wraps the list of hourly entries, so a missing data field decodes as an empty list.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class PirateWeatherHourlyBlock(
    val data: List<PirateWeatherHourly> = emptyList()
)
