package seltedex.njarasoa.maripanatokana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The "current" block of an Open-Meteo forecast; times are local ISO strings. */
@Serializable
data class OpenMeteoCurrent(
    val time: String,
    @SerialName("temperature_2m") val temperature: Double,
    @SerialName("apparent_temperature") val apparentTemperature: Double,
    @SerialName("relative_humidity_2m") val humidity: Int = 0,
    @SerialName("dew_point_2m") val dewPoint: Double = 0.0,
    @SerialName("weather_code") val weatherCode: Int = 0,
    @SerialName("is_day") val isDay: Int = 1,
    @SerialName("pressure_msl") val pressure: Double = 1013.0,
    @SerialName("wind_speed_10m") val windSpeed: Double = 0.0,
    @SerialName("wind_direction_10m") val windDirection: Int = 0,
    @SerialName("wind_gusts_10m") val windGusts: Double? = null,
    val rain: Double = 0.0,
    val snowfall: Double = 0.0,
    @SerialName("cloud_cover") val cloudCover: Int = 0,
    @SerialName("uv_index") val uvIndex: Double = 0.0,
    val visibility: Double = 0.0,
)

/** The "daily" block: one entry per day in each list. */
@Serializable
data class OpenMeteoDaily(
    val time: List<String>,
    @SerialName("weather_code") val weatherCode: List<Int> = emptyList(),
    @SerialName("temperature_2m_max") val temperatureMax: List<Double> = emptyList(),
    @SerialName("temperature_2m_min") val temperatureMin: List<Double> = emptyList(),
    val sunrise: List<String> = emptyList(),
    val sunset: List<String> = emptyList(),
    @SerialName("uv_index_max") val uvIndexMax: List<Double?> = emptyList(),
    @SerialName("precipitation_sum") val precipitationSum: List<Double?> = emptyList(),
    @SerialName("precipitation_probability_max") val precipitationProbabilityMax: List<Int?> = emptyList(),
    @SerialName("wind_speed_10m_max") val windSpeedMax: List<Double?> = emptyList(),
    @SerialName("wind_direction_10m_dominant") val windDirectionDominant: List<Int?> = emptyList(),
)

/** The "hourly" block: one entry per hour in each list. */
@Serializable
data class OpenMeteoHourly(
    val time: List<String>,
    @SerialName("temperature_2m") val temperature: List<Double> = emptyList(),
    @SerialName("weather_code") val weatherCode: List<Int> = emptyList(),
    @SerialName("precipitation_probability") val precipitationProbability: List<Int?> = emptyList(),
    @SerialName("wind_speed_10m") val windSpeed: List<Double?> = emptyList(),
    @SerialName("wind_direction_10m") val windDirection: List<Int?> = emptyList(),
    @SerialName("pressure_msl") val pressure: List<Double?> = emptyList(),
    val precipitation: List<Double?> = emptyList(),
)

/** The "minutely_15" block: precipitation per quarter hour. */
@Serializable
data class OpenMeteoMinutely15(
    val time: List<String>,
    val precipitation: List<Double?> = emptyList(),
)
