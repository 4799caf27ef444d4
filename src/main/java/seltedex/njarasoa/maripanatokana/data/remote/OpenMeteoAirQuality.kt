/*
 * Serializable shape of an Open-Meteo air quality answer. current is required and holds the latest
 * value of each pollutant, the overall US and European indices, their per-pollutant sub-indices
 * and pollen counts. hourly, when present, gives the two overall indices over time.
 */
package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An Open-Meteo air quality response: current values and the hourly indices. */
@Serializable
data class AirQualityResponse(
    val current: AirQualityCurrent,
    val hourly: AirQualityHourly? = null,
)

/**
 * Every field is nullable: a variable the answer leaves out decodes as null, so readers must
 * handle each one being missing.
 */
@Serializable
data class AirQualityCurrent(
    @SerialName("us_aqi") val usAqi: Int? = null,
    @SerialName("european_aqi") val europeanAqi: Int? = null,
    @SerialName("pm2_5") val pm25: Double? = null,
    val pm10: Double? = null,
    @SerialName("carbon_monoxide") val carbonMonoxide: Double? = null,
    @SerialName("nitrogen_dioxide") val nitrogenDioxide: Double? = null,
    @SerialName("sulphur_dioxide") val sulphurDioxide: Double? = null,
    val ozone: Double? = null,
    val ammonia: Double? = null,
    val dust: Double? = null,
    @SerialName("us_aqi_pm2_5") val usAqiPm25: Int? = null,
    @SerialName("european_aqi_pm2_5") val europeanAqiPm25: Int? = null,
    @SerialName("us_aqi_pm10") val usAqiPm10: Int? = null,
    @SerialName("european_aqi_pm10") val europeanAqiPm10: Int? = null,
    @SerialName("us_aqi_carbon_monoxide") val usAqiCarbonMonoxide: Int? = null,
    @SerialName("us_aqi_nitrogen_dioxide") val usAqiNitrogenDioxide: Int? = null,
    @SerialName("european_aqi_nitrogen_dioxide") val europeanAqiNitrogenDioxide: Int? = null,
    @SerialName("us_aqi_sulphur_dioxide") val usAqiSulphurDioxide: Int? = null,
    @SerialName("european_aqi_sulphur_dioxide") val europeanAqiSulphurDioxide: Int? = null,
    @SerialName("us_aqi_ozone") val usAqiOzone: Int? = null,
    @SerialName("european_aqi_ozone") val europeanAqiOzone: Int? = null,
    @SerialName("alder_pollen") val alderPollen: Double? = null,
    @SerialName("birch_pollen") val birchPollen: Double? = null,
    @SerialName("grass_pollen") val grassPollen: Double? = null,
    @SerialName("mugwort_pollen") val mugwortPollen: Double? = null,
    @SerialName("olive_pollen") val olivePollen: Double? = null,
    @SerialName("ragweed_pollen") val ragweedPollen: Double? = null,
)

/**
 * The lists are parallel: index i of usAqi and europeanAqi belongs to time[i]. Single entries can
 * be null, and a missing list decodes as empty.
 */
@Serializable
data class AirQualityHourly(
    val time: List<String> = emptyList(),
    @SerialName("us_aqi") val usAqi: List<Int?> = emptyList(),
    @SerialName("european_aqi") val europeanAqi: List<Int?> = emptyList(),
)
