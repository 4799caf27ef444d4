/*
 * Serializable warning record of code, status and name; any field missing from the input decodes
 * as an empty string.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class JmaWarningEntry(
    val code: String = "",
    val status: String = "",
    val name: String = ""
)
