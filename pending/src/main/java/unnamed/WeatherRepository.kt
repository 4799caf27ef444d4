package unnamed

class WeatherRepository(
    val settings: SettingsStore,
    val api: PirateWeatherApi,
) : PointEvaluator {

    override suspend fun evaluate(lat: Double, lon: Double): WeatherData {
        val response = api.fetch(settings.load().apiKey, lat, lon)

        // Calculate offset from UTC in seconds
        val offsetSeconds = (response.offsetHours * 3600).toInt()

        val current = response.currently
        val wmoCode = ComposeUtils2.weatherCodeFor(current.icon)
        // Read once, so every hourly entry is compared against the same instant.
        val now = System.currentTimeMillis()

        // API times are in seconds and are scaled to milliseconds to compare with now. If no hour
        // is at or after now, the forecast starts from the first entry.
        val hourlyStartIndex = response.hourly.data.indexOfFirst { it.time * 1000 >= now }
            .takeIf { it != -1 } ?: 0

        // At most 24 hours. For example, start 10 in a list of 30 gives 10 until 30, so 20
        // entries.
        val hourly = response.hourly.data
            .subList(hourlyStartIndex, minOf(hourlyStartIndex + 24, response.hourly.data.size))
            .map { h -> HourlyForecast(
                time             = h.time * 1000,
                temp             = h.temperature,
                wmoCode          = ComposeUtils2.weatherCodeFor(h.icon),
                precipProbability= (h.precipProbability * 100).toInt(),
                windSpeed        = h.windSpeed,
                windDir          = h.windBearing,
                pressure         = h.pressure,
                precipMm         = h.precipIntensity,
            ) }

        // Only the first 10 days are used, the same cut as allSunrise and allSunset.
        val daily = response.daily.data.take(10).map { d -> WindData(
            date              = d.time * 1000,
            maxTemp           = d.temperatureMax,
            minTemp           = d.temperatureMin,
            wmoCode           = ComposeUtils2.weatherCodeFor(d.icon),
            precipSum         = (d.precipProbability * 100).toInt(),   // ← probability, not mm
            windSpeedMax      = d.windSpeed,
            windDirectionDom  = d.windBearing,
            precipitationSum  = d.precipIntensity,
            uvIndexMax        = d.uvIndex,
        ) }

        // With no daily data, today's range collapses to the current temperature.
        val currentStartTemp = response.daily.data.firstOrNull()?.temperatureMin ?: current.temperature
        val currentEndTemp   = response.daily.data.firstOrNull()?.temperatureMax ?: current.temperature

        // Humidity and cloud cover are fractions scaled to percent, so 0.63 becomes 63, and
        // visibility 9.5 becomes 9500. Rain and snow are set only when precipType matches and
        // intensity is positive. sunrise and sunset stay in seconds, or 0 with no daily data,
        // while the lists are in milliseconds.
        return WeatherData(
            currentTemp        = current.temperature,
            currentTempApp     = current.apparentTemperature,
            currentTempStart   = currentStartTemp,
            currentTempEnd     = currentEndTemp,
            currentWmoCode     = wmoCode,
            currentWeatherIcon = ComposeUtils.getWeatherIconCode(
                wmoCode,
                current.icon.contains("-day")
            ),
            weatherDescription = "",
            currentPressure    = current.pressure,
            currentHumidity    = (current.humidity * 100).toInt(),
            currentDewPoint    = current.dewPoint,
            currentWindSpeed   = current.windSpeed,
            currentWindDir     = current.windBearing,
            currentWindGust    = current.windGust?.let { Gust(it.toDouble()) },
            currentRainMm      = if (current.precipType == "rain" && current.precipIntensity > 0.0) Snowfall(current.precipIntensity) else null,
            currentSnowfall    = if (current.precipType == "snow" && current.precipIntensity > 0.0) Snowfall(current.precipIntensity) else null,
            currentCloudCover  = (current.cloudCover * 100).toInt(),
            currentUvIndex     = current.uvIndex,
            currentVisibility  = (current.visibility * 1000).toInt(),
            sunrise            = response.daily.data.firstOrNull()?.sunriseTime ?: 0,
            sunset             = response.daily.data.firstOrNull()?.sunsetTime ?: 0,
            allSunrise         = response.daily.data.take(10).map { it.sunriseTime * 1000 },
            allSunset          = response.daily.data.take(10).map { it.sunsetTime * 1000 },
            hourlyForecast     = hourly,
            dailyData         = daily,
            offsetSeconds = offsetSeconds
        )
    }
}
