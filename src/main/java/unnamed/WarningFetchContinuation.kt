package unnamed

import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

suspend fun fetchWarnings(config: WmoConfig, city: String?, client: ApiClient, flag: Boolean): List<WeatherAlert> {
  // These checks return EMPTY before any request is made.
  if (!config.enabled || flag) return emptyList()
  if (city == null) return emptyList()
  return try {
    val ic = city.uppercase()
    val resp = client.wmoService.fetch(ic)
    try {
      resp.warning.map { w ->
        WeatherAlert(
          AlertLevel.WARNING,
          if (w.summary.isBlank()) "WMO SWIC Warning" else w.summary,
          if (w.detail.isBlank()) w.summary else w.detail,
          "wmoswic",
          null,
          if (w.city.isBlank()) null else w.city,
          if (w.url.isBlank()) null else w.url,
        )
      }
    } catch (_: Exception) {
      // A failure while mapping warnings also yields EMPTY rather than a partial list.
      emptyList()
    }
  } catch (_: Exception) {
    emptyList()
  }
}
