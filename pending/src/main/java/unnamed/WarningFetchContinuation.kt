package unnamed

suspend fun fetchWarnings(config: WmoConfig, city: String?, client: ApiClient, flag: Boolean): Any {
  // These checks return EMPTY before any request is made.
  if (!config.enabled || flag) return Sentinels.EMPTY
  if (city == null) return Sentinels.EMPTY
  return try {
    val ic = city.uppercase()
    val resp = client.wmoService.fetch(ic)
    try {
      resp.warning.map { w ->
        AlertItem(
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
      Sentinels.EMPTY
    }
  } catch (_: Exception) {
    Sentinels.EMPTY
  }
}
