package seltedex.njarasoa.maripanatokana.data.location

/** Parsed coordinates with an optional place name. */
data class ParsedLocation(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
)
