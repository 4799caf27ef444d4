/*
 * Wraps the holder's pending value as a primary or fallback result, passes it to the optional
 * handler, then empties the holder.
 */
package unnamed

suspend fun publishWarningResult(holder: MutableHolder, handler: SwicHandler?, primary: Boolean) {
  // A null value returns without calling the handler or clearing the holder.
  val raw = holder.value as PendingValue? ?: return
  val r: WarningResult = if (primary) PrimaryResult(raw) else FallbackResult(raw)
  handler?.handle(r)
  // Cleared only after the handler has run.
  holder.value = null
}

