/*
 * Fetches GDACS disaster alerts issued in the past seven days at every alert level and keeps only
 * events whose point lies within 500 km of the configured location. Each kept event is turned into
 * a WeatherAlert. A cheap latitude and longitude box rejects far events first, so
 * apiClient.distanceKm runs only on nearby candidates. Any exception during fetching or filtering
 * returns an empty list rather than a partial one.
 */
package unnamed

import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlinx.serialization.json.jsonPrimitive

import seltedex.njarasoa.maripanatokana.data.remote.GdacsFeature

class AlertFetcher(
    private val latitude: Double,
    private val longitude: Double,
    private val settings: WmoConfig,
    private val apiClient: ApiClient,
    private val isLocal: Boolean
) {
    suspend operator fun invoke(): List<WeatherAlert> {
        // A point that a regional source covers yields no alerts from this source.
        if (!settings.alertsEnabled || isLocal) return emptyList()
        return try {
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val today = fmt.format(Date())
            // 7*24*60*60 is computed as an Int (604800) and becomes Long only when multiplied by
            // 1000L, giving 604,800,000 ms. Both dates use the default time zone.
            val weekAgo = fmt.format(Date(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L))
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            // One degree of longitude spans about 111*cos(lat) km. At latitude 60 that is 55.5 km,
            // so 500 km is about 9 degrees. Near the poles the cosine approaches zero, so the span
            // becomes 360 and no event is rejected on longitude.
            val lonSpan = if (abs(latitude) < 89.0) {
                500.0 / (111.0 * cos(Math.toRadians(latitude)))
            } else {
                360.0
            }
            // 500/111 is about 4.5 degrees of latitude either side, at any longitude.
            val minLat = latitude - 500.0 / 111.0
            val maxLat = latitude + 500.0 / 111.0
            val response = apiClient.gdacsService.fetchAlerts(weekAgo, today, "green;orange;red")
            val features = response.features
            val alerts = ArrayList<WeatherAlert>()
            val filtered = ArrayList<GdacsFeature>()
            for (feature in features) {
                // GeoJSON order puts longitude first and latitude second.
                val lon = feature.geometry.coordinates[0]
                val lat = feature.geometry.coordinates[1]
                if (lat < minLat || lat > maxLat) continue
                var dLon = abs(lon - longitude)
                // Folds differences across the antimeridian. For example, 179 and -179 differ by
                // 358, which becomes 2.
                if (dLon > 180.0) dLon = 360.0 - dLon
                if (dLon > lonSpan) continue
                val dist = apiClient.distanceKm(latitude, longitude, lat, lon)
                // Written as a negation so that a NaN distance is also dropped.
                if (!(dist < 500.0)) continue
                filtered.add(feature)
            }
            for (feature in filtered) {
                val properties = feature.properties
                // Anything other than red or orange, including green or an unknown value, maps to
                // WATCH.
                val level = when (properties.alertlevel) {
                    "red" -> AlertLevel.EMERGENCY
                    "orange" -> AlertLevel.WARNING
                    else -> AlertLevel.WATCH
                }
                val fromdate = properties.fromdate
                // A missing or unparseable fromdate leaves the time null instead of discarding the
                // alert.
                val time: Long? = if (fromdate != null) {
                    try {
                        dateFormat.parse(fromdate)?.time
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                var reportUrl: String? = null
                try {
                    // A missing url object or missing "report" key gives null. A non-primitive
                    // value throws and is caught.
                    reportUrl = properties.url?.get("report")?.jsonPrimitive?.content
                } catch (e: Exception) {
                    // The report link is optional
                }
                alerts.add(
                    WeatherAlert(
                        level,
                        "GDACS: " + properties.eventtype + " - " + properties.name,
                        properties.description,
                        "gdacs",
                        time,
                        null,
                        reportUrl
                    )
                )
            }
            alerts
        } catch (e: Exception) {
            emptyList()
        }
    }
}
