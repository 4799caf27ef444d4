/*
 * Reacts to sync events by ordinal. Ordinal 0 cancels the scope. Ordinal 4 syncs the source unless
 * the current settings value is already recorded and syncing is enabled. Other ordinals do
 * nothing.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class StatusSyncer(
    private val source: Source2,
    private val settings: Settings,
    private val resultHolder: ResultHolder,
    private val enabledFlow: FlowSource<Boolean>,
    private val context: Context,
    private val projection: Projection,
    private val selection: Selection,
    private val preference: Preference,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(event: SyncEvent) {
        when (event.ordinal) {
            0 -> scope.cancel(null)
            4 -> {
                // Already synced for this value and enabled: only record it
                if (settings.value <= resultHolder.value && enabledFlow.value) {
                    resultHolder.value = settings.value
                    return
                }
                // The cast throws if projection.current() is not a SyncConfig.
                val applied = source.sync(context, projection.current() as SyncConfig)
                val current = enabledFlow.value
                // The flag is switched on and the preference selected only when the sync applied
                // and the flag was still off.
                if (!current && applied) {
                    enabledFlow.emit(true)
                    selection.select(preference.value)
                }
                // The settings value is recorded whether or not the sync applied, so the next
                // event with this value takes the early return once the flag is enabled.
                resultHolder.value = settings.value
            }
        }
    }
}
