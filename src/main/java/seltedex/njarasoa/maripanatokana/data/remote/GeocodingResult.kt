/*
 * Serializable shapes of two place-search answers: Open-Meteo's result list and Nominatim's places
 * with their address parts. Nominatim sends coordinates as strings, so lat and lon need parsing
 * and are empty when absent. An Open-Meteo result without a name or coordinates fails decoding.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One place found by a place search. */
@Serializable
data class GeocodingResult(
    @SerialName("id") val placeId: Long = 0,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val country: String? = null,
    val admin1: String? = null,
    val admin2: String? = null,
)

/** An Open-Meteo place search; no match gives no "results" key. */
@Serializable
data class GeocodingResponse(
    val results: List<GeocodingResult> = emptyList(),
)

/** A Nominatim place (search or reverse lookup, format jsonv2). */
@Serializable
data class NominatimPlace(
    @SerialName("place_id") val placeId: Long = 0,
    val name: String = "",
    @SerialName("display_name") val displayName: String = "",
    val lat: String = "",
    val lon: String = "",
    val address: NominatimAddress = NominatimAddress(),
)

/**
 * Each part is nullable because a place carries only some of them.
 */
@Serializable
data class NominatimAddress(
    val city: String? = null,
    val town: String? = null,
    val village: String? = null,
    val municipality: String? = null,
    val state: String? = null,
    val country: String? = null,
)
