/*
 * Serializable shape of a WMO warning list; each warning's fields default to empty strings when
 * absent.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

/** The WMO severe weather warnings of one country. */
@Serializable
data class WmoWarningResponse(
    val warning: List<WmoWarning> = emptyList()
)

@Serializable
data class WmoWarning(
    val summary: String = "",
    val detail: String = "",
    val city: String = "",
    val url: String = ""
)
