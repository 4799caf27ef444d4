/*
 * Builds the weather alerts for a point from the JMA warning service, and loads the forecast shown
 * for a point. loadJmaWarnings finds the area code for the coordinates and fetches its warnings.
 * It keeps the active ones and merges them by display label, so each label gives one alert that
 * names every area it covers. loadWeatherAt picks the forecast source from the current provider
 * setting, then attaches a reverse-geocoded place name or a coordinate fallback. Each function
 * turns any exception into a quiet result: an empty alert list or a failed Result.
 */
package unnamed

import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun loadJmaWarnings(
    settings: WmoConfig,
    latitude: Double,
    longitude: Double,
    client: ApiClient
): List<WeatherAlert> {
    // Skips the network when the alert setting is off or when the coordinates fall outside the
    // area that LocationFilter covers.
    if (!settings.jmaAlertsEnabled || !LocationFilter.isCovered(latitude, longitude)) {
        return emptyList()
    }

    return try {
        val areaCode = LocationFilter.findAreaCode(latitude, longitude)
        val response = client.jmaService.getWarnings(areaCode)
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        // Keyed by display label. The LinkedHashMap keeps alerts in the order each label was first
        // seen, and the LinkedHashSet keeps area names unique in first-seen order.
        val grouped = LinkedHashMap<String, Pair<AlertLevel, LinkedHashSet<String>>>()

        for (areaTypeGroup in response.areaTypes) {
            for (jmaArea in areaTypeGroup.areas) {
                val prefix = jmaArea.code.take(2)
                // Takes the first known area whose name shares the two-character prefix of this
                // area code, then maps it to a display name. The result is null when nothing
                // matches, and then the area adds no name.
                val jmaAreaName = LocationFilter.areas
                    .firstNotNullOfOrNull {
                        it.first.takeIf { name -> name.take(2) == prefix }
                    }
                    ?.let { LocationFilter.areaNames[it] }

                // Only warnings that are issued or still in force.
                val activeWarnings = jmaArea.warnings.filter { warning ->
                    warning.status == "発表" || warning.status == "継続"
                }

                for (warning in activeWarnings) {
                    // Example: code "01" gives EMERGENCY and "03" parses to 3, giving WARNING.
                    // Code "14", or a non-numeric code such as "1A", falls to WATCH.
                    val level = when {
                        warning.code == "01" -> AlertLevel.EMERGENCY
                        warning.code.toIntOrNull()?.let { it <= 8 } == true -> AlertLevel.WARNING
                        else -> AlertLevel.WATCH
                    }

                    val label = client.warningLabel(warning.code)
                    val existing = grouped[label]
                    if (existing != null) {
                        if (jmaAreaName != null) {
                            existing.second.add(jmaAreaName)
                        }
                        // When a label recurs, its entry keeps whichever level has the higher enum
                        // ordinal, while the area names still accumulate.
                        if (level.ordinal > existing.first.ordinal) {
                            grouped[label] = Pair(level, existing.second)
                        }
                    } else {
                        val set = LinkedHashSet<String>()
                        if (jmaAreaName != null) {
                            set.add(jmaAreaName)
                        }
                        grouped[label] = Pair(level, set)
                    }
                }
            }
        }

        val alerts = ArrayList<WeatherAlert>(grouped.size)
        for ((label, data) in grouped) {
            alerts.add(
                WeatherAlert(
                    data.first,
                    label,
                    data.second.joinToString(", "),
                    "jma",
                    null,
                    null,
                    null
                )
            )
        }

        alerts
    } catch (error: Exception) {
        // Any failure, including the area lookup or the network call, gives no alerts rather than
        // an error.
        emptyList()
    }
}

internal suspend fun loadWeatherAt(
    latitude: Double,
    longitude: Double,
    client: ApiClient
): Result<WeatherData> {
    return try {
        val forecastSources = client.forecastSources
        // Each provider value maps to exactly one source, and this when is an expression, so a new
        // WeatherProvider value needs a branch here before it compiles.
        val forecastSource = when (forecastSources.settings.current().weatherProvider) {
            WeatherProvider.OPEN_METEO -> forecastSources.primary
            WeatherProvider.PIRATE_WEATHER -> forecastSources.secondary
        }
        // A forecast failure escapes to the outer catch and becomes Result.failure, so no
        // place-name lookup happens.
        val forecast = forecastSource.fetchForecast(latitude, longitude)

        // Falls back to the formatted coordinates when no place name can be resolved.
        val resolvedName = try {
            client.geocoders.selected().reverseGeocode(
                latitude,
                longitude,
                client.locale()
            )
        } catch (error: Exception) {
            // Example: 35.6895, 139.6917 becomes "35.69, 139.69" with a null subtext.
            formatCoordinates(latitude, longitude)
        }

        // alertsLoading starts true, but this function does not fetch alerts itself.
        Result.success(
            forecast.copy(
                locationName = resolvedName.first,
                locationSubtext = resolvedName.second,
                alertsLoading = true
            )
        )
    } catch (error: Exception) {
        Result.failure(error)
    }
}

private fun formatCoordinates(latitude: Double, longitude: Double): Pair<String, String?> {
    val formatted = String.format(Locale.US, "%.2f, %.2f", latitude, longitude)
    return Pair(formatted, null)
}
