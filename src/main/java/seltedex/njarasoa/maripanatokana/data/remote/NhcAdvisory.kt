/*
 * Serializable advisory with an optional issuance and url, each null when missing from the input.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class NhcAdvisory(
    val issuance: String? = null,
    val url: String? = null
)
