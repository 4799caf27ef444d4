package unnamed

import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

suspend fun fetchWarnings(config: WmoConfig, countryCode: String?, client: ApiClient, isLocal: Boolean): List<WeatherAlert> {
  // These checks return an empty list before any request is made.
  if (!config.alertsEnabled || isLocal) return emptyList()
  if (countryCode == null) return emptyList()
  return try {
    val code = countryCode.uppercase()
    val response = client.wmoService.fetch(code)
    try {
      response.warning.map { warning ->
        WeatherAlert(
          AlertLevel.WARNING,
          if (warning.summary.isBlank()) "WMO SWIC Warning" else warning.summary,
          if (warning.detail.isBlank()) warning.summary else warning.detail,
          "wmoswic",
          null,
          if (warning.city.isBlank()) null else warning.city,
          if (warning.url.isBlank()) null else warning.url,
        )
      }
    } catch (_: Exception) {
      // A failure while mapping warnings also yields an empty list rather than a partial list.
      emptyList()
    }
  } catch (_: Exception) {
    emptyList()
  }
}
