/*
 * Launches a PressStartTask, suspends until the source settles, then launches a
 * WarningFetchContinuation with the result; both tasks share the same state and listener.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocationRefreshCoroutine(
    private val scope: CoroutineScope,
    private val state: MutableHolder,
    private val listener: SwicHandler,
) {
    suspend operator fun invoke(source: DensityDelegate, duration: DelayDuration) {
        scope.launch(block = PressStartTask(state, duration, listener))
        val refreshed = source.awaitSettled()
        scope.launch(block = WarningFetchContinuation(state, refreshed, listener))
    }
}
