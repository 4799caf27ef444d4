/*
 * Serializable shape of a GDACS event list: each feature pairs a point geometry with its event
 * properties.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The GDACS event list (GeoJSON). */
@Serializable
data class GdacsAlertResponse(
    val features: List<GdacsFeature> = emptyList()
)

/**
 * Both parts are required, so a feature missing either fails decoding.
 */
@Serializable
data class GdacsFeature(
    val geometry: GdacsGeometry,
    val properties: GdacsProperties
)

/** GeoJSON point: longitude, then latitude. */
@Serializable
data class GdacsGeometry(
    val coordinates: List<Double> = emptyList()
)

/**
 * url stays a raw JSON object for the caller to read.
 */
@Serializable
data class GdacsProperties(
    val eventtype: String = "",
    val name: String = "",
    val description: String = "",
    val alertlevel: String = "",
    val fromdate: String? = null,
    val url: JsonObject? = null
)
