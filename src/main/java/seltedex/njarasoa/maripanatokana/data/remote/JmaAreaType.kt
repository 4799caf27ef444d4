package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

/** One kind of area in a JMA warning response, with its areas. */
@Serializable
data class JmaAreaType(
    val areas: List<JmaArea> = emptyList()
)

/** One JMA area by code, with the warnings issued for it. */
@Serializable
data class JmaArea(
    val code: String = "",
    val warnings: List<JmaWarningEntry> = emptyList()
)
