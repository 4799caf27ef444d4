/*
 * Serializable response wrapping a list of JmaAreaType entries, which decodes as an empty list
 * when the key is absent.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class JmaWarningResponse(
    val areaTypes: List<JmaAreaType> = emptyList()
)
