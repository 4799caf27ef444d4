/*
 * Serializable wrapper for a list of daily entries; an absent data field decodes as an empty list.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

@Serializable
public data class PirateWeatherDailyBlock(
    val data: List<PirateWeatherDaily> = emptyList(),
) {
    public companion object
}
