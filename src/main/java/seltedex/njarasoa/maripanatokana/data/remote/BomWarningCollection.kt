package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

/** API response wrapper: `{ "data": [ ... ] }`. */
@Serializable
data class BomWarningCollection(
    val data: List<BomWarning> = emptyList(),
)
