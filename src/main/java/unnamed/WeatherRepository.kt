/*
 * Fetches a forecast for a coordinate and converts the service response into a WeatherData, using
 * the API key read from settings.current() on each call. The current conditions, the next 24
 * hourly entries from the present hour onward, and up to 10 daily entries are mapped into the
 * app's types. Response times are in seconds and are multiplied by 1000 for the hourly, daily and
 * sunrise/sunset lists.
 */
package unnamed

import kotlin.math.roundToInt
import unnamed.ComposeUtils2.Companion.weatherCodeFor

class WeatherRepository(
    val settings: AppSettings,
    val api: PirateWeatherService,
) : PointEvaluator {

    /**
     * Errors thrown by api.fetch are not caught here and reach the caller; the suspension happens
     * only in that call.
     */
    override suspend fun fetchForecast(lat: Double, lon: Double): WeatherData {
        val response = api.fetch(settings.current().apiKey, lat, lon)

        // Calculate offset from UTC in seconds
        val offsetSeconds = (response.offsetHours * 3600).toInt()

        val current = response.currently
        // The code derived from the icon string feeds both the weather code and the icon code, and
        // the icon code also checks whether the icon contains "-day".
        val wmoCode = current.icon.weatherCodeFor()
        // This is read once, after the response arrives, so every hour is compared against the
        // same moment.
        val now = System.currentTimeMillis()

        // Hour times are in seconds and now is in milliseconds. With hours at 1000 and 4600
        // seconds and now at 2,000,000 ms, index 1 is chosen. If no hour is at or after now, -1
        // becomes 0 and the list starts at the first entry.
        val hourlyStartIndex = response.hourly.data.indexOfFirst { it.time * 1000 >= now }
            .takeIf { it != -1 } ?: 0

        // The end index is capped at the list size: a start of 20 in 30 entries gives 10 hours,
        // and empty data gives an empty list. A probability of 0.35 becomes 35.
        val hourly = response.hourly.data
            .subList(hourlyStartIndex, minOf(hourlyStartIndex + 24, response.hourly.data.size))
            .map { h -> HourlyForecast(
                h.time * 1000,
                h.temperature,
                h.icon.weatherCodeFor(),
                (h.precipProbability * 100).roundToInt(),
                h.windSpeed,
                h.windBearing,
                h.pressure,
                h.precipIntensity,
            ) }

        // Only the first 10 days are kept; shorter data passes through whole.
        val daily = response.daily.data.take(10).map { d -> WindData(
            time              = d.time * 1000,
            maxTemp           = d.temperatureMax,
            minTemp           = d.temperatureMin,
            d.icon.weatherCodeFor(),
            precipProbability = (d.precipProbability * 100).roundToInt(),
            windSpeedMax      = d.windSpeed,
            windDirectionDom  = d.windBearing,
            precipitationSum  = d.precipIntensity,
            uvIndex           = d.uvIndex,
        ) }

        // The start and end temperatures come from today's minimum and maximum; with no daily
        // entries both fall back to the current temperature.
        val currentStartTemp = response.daily.data.firstOrNull()?.temperatureMin ?: current.temperature
        val currentEndTemp   = response.daily.data.firstOrNull()?.temperatureMax ?: current.temperature

        // Humidity and cloud cover are fractions rounded to percent, so 0.57 becomes 57, and
        // visibility 9.5 becomes 9500. Rain and snow are set only when precipType matches and
        // intensity is positive. sunrise and sunset stay in seconds, or 0 with no daily data,
        // while the lists are in milliseconds.
        return WeatherData(
            current.temperature,
            current.apparentTemperature,
            currentStartTemp,
            currentEndTemp,
            wmoCode,
            ComposeUtils.getWeatherIconCode(
                wmoCode,
                current.icon.contains("-day")
            ),
            "",
            current.pressure,
            (current.humidity * 100).roundToInt(),
            current.dewPoint,
            current.windSpeed,
            current.windBearing,
            current.windGust?.let { WindSpeed(it.toDouble()) },
            if (current.precipType == "rain" && current.precipIntensity > 0.0) Precipitation(current.precipIntensity) else null,
            if (current.precipType == "snow" && current.precipIntensity > 0.0) Precipitation(current.precipIntensity) else null,
            (current.cloudCover * 100).roundToInt(),
            current.uvIndex,
            (current.visibility * 1000).toInt(),
            response.daily.data.firstOrNull()?.sunriseTime ?: 0,
            response.daily.data.firstOrNull()?.sunsetTime ?: 0,
            ArrayList(response.daily.data.take(10).map { it.sunriseTime * 1000 }),
            ArrayList(response.daily.data.take(10).map { it.sunsetTime * 1000 }),
            ArrayList(hourly),
            null,
            ArrayList(daily),
            offsetSeconds,
            0x1000000
        )
    }
}
