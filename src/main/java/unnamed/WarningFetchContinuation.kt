package unnamed

suspend fun publishWarningResult(holder: MutableHolder, handler: SwicHandler?, primary: Boolean) {
  // A null value returns without calling the handler or clearing the holder.
  val raw = holder.value as PendingValue? ?: return
  val r: WarningResult = if (primary) PrimaryResult(raw) else FallbackResult(raw)
  handler?.handle(r)
  // Cleared only after the handler has run.
  holder.value = null
}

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
