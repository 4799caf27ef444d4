/*
 * Fetches weather, air quality and a country code concurrently for one fixed coordinate, then
 * merges them into a single WeatherData. All three requests start as async children of the
 * caller's scope; the country-code lookup runs on the IO dispatcher. Air quality is awaited first,
 * and the country code is awaited only when air quality exists, because it only picks which index
 * scale applies. Current readings become an AirQuality record and hourly readings become up to 48
 * entries from the present onward. The weather result is awaited last and copied with these
 * values.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AirQualityLoader(
    private val repository: OpenMeteoRepository,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend fun load(scope: CoroutineScope): WeatherData {
        // Starting all three requests before any await lets them overlap, so the total wait is
        // about the slowest request rather than the sum.
        val weatherDeferred = scope.async { repository.fetchWeather(latitude, longitude) }
        val airQualityDeferred = scope.async { repository.fetchAirQuality(latitude, longitude) }
        val countryCodeDeferred = scope.async(Dispatchers.IO) {
            repository.fetchCountryCode(latitude, longitude)
        }

        // When this is null, the country code is never awaited and the summary below is null.
        val airQuality = airQualityDeferred.await()
        val airQualitySummary = if (airQuality != null) {
            val countryCode = countryCodeDeferred.await()
            val usAqi = airQuality.current.usAqi
            val eurAqi = airQuality.current.europeanAqi
            // Both overall indices must be present to build the current AirQuality. If either is
            // null, only the current value is dropped and hourly data is still built.
            val airQualityValue = if (usAqi != null && eurAqi != null) {
                // Countries in the European set use the European index, all others the US one
                val standard = if (countryCode != null && countryCode in AirQuality.EUROPEAN_COUNTRIES) {
                    AqiScale.EUROPEAN
                } else {
                    // This branch is also taken when the country lookup returned null.
                    AqiScale.US
                }
                AirQuality(
                    usAqi = usAqi,
                    europeanAqi = eurAqi,
                    standard = standard,
                    pm25 = airQuality.current.pm25,
                    pm10 = airQuality.current.pm10,
                    co = airQuality.current.carbonMonoxide,
                    no2 = airQuality.current.nitrogenDioxide,
                    so2 = airQuality.current.sulphurDioxide,
                    o3 = airQuality.current.ozone,
                    nh3 = airQuality.current.ammonia,
                    dust = airQuality.current.dust,
                    pm25Index = pollutantIndex(
                        standard,
                        airQuality.current.usAqiPm25,
                        airQuality.current.europeanAqiPm25,
                    ),
                    pm10Index = pollutantIndex(
                        standard,
                        airQuality.current.usAqiPm10,
                        airQuality.current.europeanAqiPm10,
                    ),
                    coIndex = pollutantIndex(standard, airQuality.current.usAqiCarbonMonoxide, null),
                    no2Index = pollutantIndex(
                        standard,
                        airQuality.current.usAqiNitrogenDioxide,
                        airQuality.current.europeanAqiNitrogenDioxide,
                    ),
                    so2Index = pollutantIndex(
                        standard,
                        airQuality.current.usAqiSulphurDioxide,
                        airQuality.current.europeanAqiSulphurDioxide,
                    ),
                    o3Index = pollutantIndex(
                        standard,
                        airQuality.current.usAqiOzone,
                        airQuality.current.europeanAqiOzone,
                    ),
                    pollen = PollenReadings(
                        airQuality.current.alderPollen,
                        airQuality.current.birchPollen,
                        airQuality.current.grassPollen,
                        airQuality.current.mugwortPollen,
                        airQuality.current.olivePollen,
                        airQuality.current.ragweedPollen,
                    ),
                )
            } else {
                null
            }

            val hourly = airQuality.hourly?.let { h ->
                val now = System.currentTimeMillis()
                // The timestamps are parsed once, so the start search and every entry reuse the
                // same millisecond values.
                val timeList = h.time.map { parseTimeMillis(it, 0) }
                // This picks the first hour at or after now. If every hour is in the past,
                // indexOfFirst gives -1 and the window starts at 0.
                val startIndex = timeList.indexOfFirst { it >= now }.takeIf { it != -1 } ?: 0
                // The window is capped at 48 entries and at the list end. For example, 100 times
                // with start 30 give end 78, and 60 times with start 30 give end 60.
                val endIndex = minOf(startIndex + 48, h.time.size)

                (startIndex until endIndex).mapNotNull { index ->
                    val us = h.usAqi.getOrNull(index)
                    // getOrNull covers index lists shorter than the time list, and hours missing
                    // either index are dropped, so the result can hold fewer than 48 entries.
                    val eu = h.europeanAqi.getOrNull(index)
                    if (us != null && eu != null) {
                        HourlyAirQuality(
                            usAqi = us,
                            europeanAqi = eu,
                            time = timeList[index],
                        )
                    } else {
                        null
                    }
                }.distinctBy { it.time } // Removes duplicates
            } ?: emptyList()

            // The summary is still created when the current value is null, so the hourly data
            // survives on its own.
            AirQualitySummary(
                airQuality = airQualityValue,
                hourly = hourly,
            )
        } else {
            // With no air quality, the copy below sets a null current value and an empty hourly
            // list.
            null
        }

        // Weather is awaited only after the air quality processing, so that processing overlaps
        // the weather request.
        val weather = weatherDeferred.await()
        // copy overrides the air quality fields produced by toWeatherData with the merged results.
        return weather.toWeatherData(locationKey = "").copy(
            airQuality = airQualitySummary?.airQuality,
            hourlyAirQuality = airQualitySummary?.hourly ?: emptyList(),
        )
    }
}
