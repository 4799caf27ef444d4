/*
 * Serializable shape of an Environment Canada alert answer: a feature list, each feature with an
 * id and English-language properties.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The weather alerts of Environment Canada in a bounding box (GeoJSON). */
@Serializable
data class CanadaAlertCollection(
    val features: List<CanadaAlertFeature> = emptyList()
)

@Serializable
data class CanadaAlertFeature(
    val id: String = "",
    val properties: CanadaAlertProperties
)

/**
 * The English fields are read under their JSON names; published stays null when absent.
 */
@Serializable
data class CanadaAlertProperties(
    @SerialName("alert_name_en") val name: String = "",
    @SerialName("alert_text_en") val text: String = "",
    @SerialName("risk_colour_en") val colour: String = "",
    @SerialName("publication_datetime") val published: String? = null
)
