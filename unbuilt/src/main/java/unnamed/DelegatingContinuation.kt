/*
 * Each function passes its argument to a suspending delegate; only runUnderlying then marks the
 * returned handle done.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun runUnderlying(
  completion: CompletionHandle,
  delegate: suspend (CompletionHandle) -> CompletionHandle,
): CompletionHandle {
  val result = delegate(completion)
  // Marks the handle the delegate returned, which may not be the one passed in.
  result.done.set(true)
  return result
}

suspend fun collectWith(collector: CoroutineScope, delegate: suspend (CoroutineScope) -> Any?) {
  delegate(collector)
}

suspend fun applySuspend(base: Any?, transform: suspend (Any?) -> Any?): Any? {
  return transform(base)
}
