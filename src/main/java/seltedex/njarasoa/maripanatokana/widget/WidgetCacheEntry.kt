/*
 * Stores one cached widget snapshot, made of an Open-Meteo response, its location name, a
 * timestamp and weather alerts.
 */
package seltedex.njarasoa.maripanatokana.widget

import kotlinx.serialization.Serializable
import seltedex.njarasoa.maripanatokana.data.remote.OpenMeteoResponse
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

/**
 * Because alerts defaults to an empty list, decoding data without that field still succeeds.
 */
@Serializable
data class WidgetCacheEntry(
    val response: OpenMeteoResponse,
    val locationName: String,
    val timestamp: Long,
    // Alertes météo conservées pour le widget
    val alerts: List<WeatherAlert> = emptyList()
)
