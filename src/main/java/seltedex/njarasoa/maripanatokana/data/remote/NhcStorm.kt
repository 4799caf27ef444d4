package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One active storm of the NHC storms feed; intensity is in knots and pressure in mb, as text. */
@Serializable
data class NhcStorm(
    val id: String = "",
    val name: String = "",
    val classification: String = "",
    val intensity: String = "",
    val pressure: String = "",
    @SerialName("latitudeNumeric") val lat: Double,
    @SerialName("longitudeNumeric") val lon: Double,
    val movementDir: Int? = null,
    val movementSpeed: Int? = null,
    @SerialName("publicAdvisory") val advisory: NhcAdvisory? = null
)
