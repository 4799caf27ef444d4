/*
 * Fetches Open-Meteo forecasts and air quality through the Retrofit services, and maps a forecast
 * response into WeatherData. fetchForecast hands the point to AirQualityLoader inside one
 * coroutine scope. toWeatherData converts the response's local time strings with parseTimeMillis
 * at the response's own UTC offset, trims the hourly and daily lists, and picks an icon name
 * through ComposeUtils. The air quality and country lookups turn any exception into null, so
 * callers can carry on without them.
 */
package unnamed

import android.content.Context
import android.location.Geocoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import seltedex.njarasoa.maripanatokana.data.remote.AirQualityResponse
import seltedex.njarasoa.maripanatokana.data.remote.OpenMeteoResponse

/** Open-Meteo: the forecast, air quality and the country of a point. */
class OpenMeteoRepository(
    private val context: Context,
    private val service: OpenMeteoService,
    private val airQualityService: AirQualityService,
) : PointEvaluator {

    /** The forecast with the air quality folded in. */
    override suspend fun fetchForecast(lat: Double, lon: Double): WeatherData =
        coroutineScope { AirQualityLoader(this@OpenMeteoRepository, lat, lon).load(this) }

    /**
     * Requests the current, hourly and daily variables that toWeatherData reads. The service
     * defaults add timezone auto and 10 forecast days, so times come back as local strings with
     * utcOffsetSeconds.
     */
    suspend fun fetchWeather(latitude: Double, longitude: Double): OpenMeteoResponse =
        service.forecast(
            latitude,
            longitude,
            current = "temperature_2m,apparent_temperature,relative_humidity_2m,dew_point_2m,weather_code,is_day," +
                "pressure_msl,wind_speed_10m,wind_direction_10m,wind_gusts_10m,rain,snowfall,cloud_cover,uv_index,visibility",
            hourly = "temperature_2m,weather_code,precipitation_probability,wind_speed_10m,wind_direction_10m,pressure_msl,precipitation",
            daily = "weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset,uv_index_max,precipitation_sum," +
                "precipitation_probability_max,wind_speed_10m_max,wind_direction_10m_dominant",
        )

    /** Air quality is optional: a failed fetch gives null. Its times are in UTC. */
    suspend fun fetchAirQuality(latitude: Double, longitude: Double): AirQualityResponse? = try {
        airQualityService.airQuality(
            latitude,
            longitude,
            current = "us_aqi,european_aqi,pm2_5,pm10,carbon_monoxide,nitrogen_dioxide,sulphur_dioxide,ozone,ammonia,dust," +
                "us_aqi_pm2_5,european_aqi_pm2_5,us_aqi_pm10,european_aqi_pm10,us_aqi_carbon_monoxide," +
                "us_aqi_nitrogen_dioxide,european_aqi_nitrogen_dioxide,us_aqi_sulphur_dioxide,european_aqi_sulphur_dioxide," +
                "us_aqi_ozone,european_aqi_ozone,alder_pollen,birch_pollen,grass_pollen,mugwort_pollen,olive_pollen,ragweed_pollen",
            hourly = "us_aqi,european_aqi",
        )
    } catch (e: Exception) {
        // Any exception, from the network or from parsing, ends here, so a failed air quality
        // fetch does not fail the forecast.
        null
    }

    /** ISO country code of the point from the device geocoder, or null. */
    @Suppress("DEPRECATION")
    fun fetchCountryCode(latitude: Double, longitude: Double): String? = try {
        // Uses the synchronous overload, hence the suppression, and waits on the calling thread.
        // It asks for one result and reads its country code; no result, a null list or a thrown
        // exception all give null.
        Geocoder(context, Locale.US).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.countryCode
    } catch (e: Exception) {
        null
    }
}

/** One hour of the air quality indices; time in epoch milliseconds. */
data class HourlyAirQuality(val usAqi: Int, val europeanAqi: Int, val time: Long)

/**
 * The current air quality, when there is one, alongside its hourly indices.
 */
data class AirQualitySummary(val airQuality: AirQuality?, val hourly: List<HourlyAirQuality>)

/** A pollutant's sub-index in the standard shown. */
fun pollutantIndex(standard: AqiScale, us: Int?, european: Int?): Int? =
    if (standard == AqiScale.EUROPEAN) european else us

/** Epoch milliseconds of an Open-Meteo local time ("2024-06-01T14:00" or "2024-06-01") at an offset. */
fun parseTimeMillis(text: String, offsetSeconds: Int): Long {
    val offset = ZoneOffset.ofTotalSeconds(offsetSeconds)
    // Text of ten characters or fewer is read as a date only and placed at midnight. Longer text
    // must be a full date-time, and text in neither form throws DateTimeParseException out through
    // toWeatherData.
    val local = if (text.length <= 10) LocalDate.parse(text).atStartOfDay() else LocalDateTime.parse(text)
    // The local time is read at the fixed offset: 14:00 at offset 7200 becomes 12:00 UTC of the
    // same day.
    return local.toInstant(offset).toEpochMilli()
}

/**
 * Maps an Open-Meteo forecast to [WeatherData], as WeatherRepository maps Pirate Weather: the
 * hourly list starts at the first hour at or after now and holds at most 24 entries, the daily
 * list at most 10 days. The name is filled in later; [locationKey] is the name until then.
 */
fun OpenMeteoResponse.toWeatherData(locationKey: String): WeatherData {
    val offsetSeconds = utcOffsetSeconds
    val now = System.currentTimeMillis()
    val hourTimes = hourly.time.map { parseTimeMillis(it, offsetSeconds) }
    // indexOfFirst gives −1 when every hour is already past; the list then starts from the first
    // hour instead of being empty. Example: with hourly entries and now at 14:20 local, the start
    // is the 15:00 entry.
    val hourlyStartIndex = hourTimes.indexOfFirst { it >= now }.takeIf { it != -1 } ?: 0
    // The end is capped by the list size, so a start at 230 of 240 hours gives 10 entries. A
    // missing hourly value falls back to zero, or to 1013.0 hPa for pressure.
    val hourlyList = (hourlyStartIndex until minOf(hourlyStartIndex + 24, hourTimes.size)).map { i ->
        HourlyForecast(
            hourTimes[i],
            hourly.temperature.getOrElse(i) { 0.0 },
            hourly.weatherCode.getOrElse(i) { 0 },
            hourly.precipitationProbability.getOrNull(i) ?: 0,
            hourly.windSpeed.getOrNull(i) ?: 0.0,
            hourly.windDirection.getOrNull(i) ?: 0,
            hourly.pressure.getOrNull(i) ?: 1013.0,
            hourly.precipitation.getOrNull(i) ?: 0.0,
        )
    }
    // Days follow the daily time list, at most ten of them; a missing max or min temperature falls
    // back to the current temperature.
    val days = daily.time.indices.take(10)
    val dailyList = days.map { i ->
        WindData(
            time = parseTimeMillis(daily.time[i], offsetSeconds),
            maxTemp = daily.temperatureMax.getOrElse(i) { current.temperature },
            minTemp = daily.temperatureMin.getOrElse(i) { current.temperature },
            wmoCode = daily.weatherCode.getOrElse(i) { 0 },
            precipProbability = daily.precipitationProbabilityMax.getOrNull(i) ?: 0,
            windSpeedMax = daily.windSpeedMax.getOrNull(i) ?: 0.0,
            windDirectionDom = daily.windDirectionDominant.getOrNull(i) ?: 0,
            precipitationSum = daily.precipitationSum.getOrNull(i) ?: 0.0,
            uvIndex = daily.uvIndexMax.getOrNull(i) ?: 0.0,
        )
    }
    // Parsed for the same days, but mapNotNull drops a missing entry, so position k need not match
    // day k. The first sunrise divided by 1000 becomes the seconds field, or 0 when there is none.
    val sunrises = days.mapNotNull { daily.sunrise.getOrNull(it)?.let { t -> parseTimeMillis(t, offsetSeconds) } }
    val sunsets = days.mapNotNull { daily.sunset.getOrNull(it)?.let { t -> parseTimeMillis(t, offsetSeconds) } }
    // As in the Pirate Weather mapping, sunrise and sunset stay in seconds and the lists in
    // milliseconds; visibility is in metres.
    return WeatherData(
        current.temperature,
        current.apparentTemperature,
        dailyList.firstOrNull()?.minTemp ?: current.temperature,
        dailyList.firstOrNull()?.maxTemp ?: current.temperature,
        current.weatherCode,
        ComposeUtils.getWeatherIconCode(current.weatherCode, current.isDay == 1),
        locationKey,
        current.pressure,
        current.humidity,
        current.dewPoint,
        current.windSpeed,
        current.windDirection,
        current.windGusts?.let { WindSpeed(it) },
        if (current.rain > 0.0) Precipitation(current.rain) else null,
        if (current.snowfall > 0.0) Precipitation(current.snowfall) else null,
        current.cloudCover,
        current.uvIndex,
        current.visibility.toInt(),
        (sunrises.firstOrNull() ?: 0L) / 1000,
        (sunsets.firstOrNull() ?: 0L) / 1000,
        ArrayList(sunrises),
        ArrayList(sunsets),
        ArrayList(hourlyList),
        null,
        ArrayList(dailyList),
        offsetSeconds,
        0x1000000,
    )
}

/** The icon name of a WMO weather code, in Pirate Weather's names. */
object ComposeUtils {
    /**
     * JvmStatic lets Java callers use the icon lookup as a static method instead of going through
     * the object's instance.
     */
    @JvmStatic
    fun getWeatherIconCode(wmoCode: Int, isDay: Boolean): String = when (wmoCode) {
        // Only codes 0 to 2 depend on day or night. Codes not matched, such as 3, fall to cloudy;
        // 56 and 57 lie in 51..65 and give rain, while 66, 67 and 77 give sleet.
        0, 1 -> if (isDay) "clear-day" else "clear-night"
        2 -> if (isDay) "partly-cloudy-day" else "partly-cloudy-night"
        45, 48 -> "fog"
        66, 67, 77 -> "sleet"
        in 51..65, in 80..82, in 95..99 -> "rain"
        in 71..75, 85, 86 -> "snow"
        else -> "cloudy"
    }
}
