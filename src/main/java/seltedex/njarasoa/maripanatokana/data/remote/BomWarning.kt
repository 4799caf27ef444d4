package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One warning of the BOM warnings list. */
@Serializable
data class BomWarning(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    @SerialName("issue_time") val issueTime: String? = null,
)
