/*
 * Serializable shape of the NWS alert answer: features, each with an id and alert properties.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

/** The NWS active alerts for a point (GeoJSON). */
@Serializable
data class NwsAlertCollection(
    val features: List<NwsFeature> = emptyList()
)

@Serializable
data class NwsFeature(
    val id: String = "",
    val properties: NwsProperties
)

/**
 * instruction, headline and sent are null when the alert leaves them out.
 */
@Serializable
data class NwsProperties(
    val event: String = "",
    val severity: String = "",
    val description: String = "",
    val instruction: String? = null,
    val headline: String? = null,
    val sent: String? = null
)
