package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.Serializable

/**
 * Wrapper dataclass for NHC Storms API response
 * The API returns: { "activeStorms": [...] }
 */
@Serializable
data class NhcStormCollection(
    val activeStorms: List<NhcStorm> = emptyList()
)
