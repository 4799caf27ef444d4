/*
 * Runs one timer tick in its own child scope, only while the owner is active and has a handler.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun tickTimer(
    owner: TimerOwner,
    delegate: DensityDelegate,
    ticks: Long
) {
    if (owner.active) {
        val handler = owner.handler ?: return
        coroutineScope {
            timerTick(delegate, ticks, handler, owner)
        }
    }
}
