/*
 * Builds weather alert lists for one coordinate from two feeds. Each feed is gated by a config
 * flag and returns an empty list on any exception. fetchStorms keeps active storms closer than
 * 1500 km and turns each into an alert with level, label, wind, pressure, motion and distance
 * text, while fetchAlerts maps every alert feature directly. Both parse issue times with an
 * ISO-8601 offset pattern into epoch milliseconds, which stay null when absent or unparsable.
 */
package unnamed

import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

import java.text.SimpleDateFormat
import java.util.Locale
import seltedex.njarasoa.maripanatokana.data.remote.NhcStorm
import seltedex.njarasoa.maripanatokana.data.remote.NwsFeature

internal class StormAlertCoroutine(
    private val config: WmoConfig,
    private val apiClient: ApiClient,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend fun fetchStorms(): List<WeatherAlert> {
        if (!config.nhcAlertsEnabled) return emptyList()
        return try {
            val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            val collection = apiClient.nhcService.getCurrentStorms()
            collection.activeStorms
                .filter { storm ->
                    apiClient.distanceKm(latitude, longitude, storm.lat, storm.lon) < 1500
                }
                .map { storm -> buildStormAlert(storm, fmt) }
        } catch (e: Exception) { emptyList() }
    }

    suspend fun fetchAlerts(): List<WeatherAlert> {
        if (!config.nwsAlertsEnabled) return emptyList()
        return try {
            // Locale.US keeps the decimal separator a dot; for example, 25.76170 and -80.19180
            // become "25.7617,-80.1918".
            val pointsParam = String.format(Locale.US, "%.4f,%.4f", latitude, longitude)
            val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            apiClient.nwsService.getAlerts(pointsParam).features.map { buildNwsAlert(it, fmt) }
        } catch (e: Exception) { emptyList() }
    }

    private fun buildStormAlert(storm: NhcStorm, fmt: SimpleDateFormat): WeatherAlert {
        // A non-numeric intensity becomes 0, which drops the wind detail and keeps a hurricane
        // below EMERGENCY.
        val intensity = storm.intensity.toIntOrNull() ?: 0
        val level = when {
            storm.classification == "HU" && intensity >= 96 -> AlertLevel.EMERGENCY
            storm.classification == "HU" || storm.classification == "TS" -> AlertLevel.WARNING
            else -> AlertLevel.WATCH
        }
        val issuedMs = storm.advisory?.issuance?.let {
            try { fmt.parse(it)?.time } catch (e: Exception) { null }
        }
        val label = ApiClient.stormTypeNames[storm.classification]
            ?.let { "$it ${storm.name}" }
            ?: "NHC: ${storm.name}"
        val details = ArrayList<String>()
        // For example, an intensity of 100 adds "winds ~115 mph", because 100 × 1.15078 rounds to
        // 115.
        if (intensity > 0) {
            // Knots to mph
            details.add("winds ~${Math.round(intensity * 1.15078)} mph")
        }
        val pressure = storm.pressure.toIntOrNull()
        if (pressure != null) {
            details.add("central pressure $pressure mb")
        }
        val speed = storm.movementSpeed
        // Negative headings are normalized into 0..359 and a null heading counts as 0. The final %
        // 16 wraps headings near 360 back to north: 350 gives round(15.56) = 16, which becomes 0,
        // and -90 becomes 270, giving 12.
        if (speed != null) {
            details.add(
                if (speed > 0) {
                    // Map the heading onto one of 16 compass points
                    val point = Math.round((((storm.movementDir ?: 0) % 360 + 360) % 360) / 22.5).toInt() % 16
                    "moving ${ApiClient.compassPoints[point]} at $speed mph"
                } else {
                    "stationary"
                }
            )
        }
        // The details are joined with commas, given a capital first letter and a period, or become
        // null when none were added.
        val summary = details.joinToString(", ")
            .takeUnless { it.isBlank() }
            ?.let { it.replaceFirstChar { c -> c.uppercase() } + "." }
        // The kilometres are rounded before conversion, so 1000 km gives 621 mi.
        val distance = Math.round(apiClient.distanceKm(latitude, longitude, storm.lat, storm.lon))
        val body = listOfNotNull(
            summary,
            "~$distance km (${Math.round(distance * 0.621371)} mi) from your location."
        ).joinToString(" ").ifBlank { storm.name }
        return WeatherAlert(
            level,
            label,
            body,
            "nhc",
            issuedMs,
            null,
            storm.advisory?.url
        )
    }

    private fun buildNwsAlert(feature: NwsFeature, fmt: SimpleDateFormat): WeatherAlert {
        val props = feature.properties
        val issuedMs = props.sent?.let {
            try { fmt.parse(it)?.time } catch (e: Exception) { null }
        }
        return WeatherAlert(
            if (props.severity == "Extreme" || props.severity == "Severe") AlertLevel.WARNING else AlertLevel.WATCH,
            props.event,
            props.description + (props.instruction?.let { "\n\n$it" } ?: ""),
            "nws",
            issuedMs,
            props.headline,
            feature.id
        )
    }
}
