/*
 * loadLocation runs fetchPin with the state's key on the given dispatcher. A cancellation while it
 * runs posts CancelAction and is absorbed unless the owner scope itself is no longer active.
 * syncLocation feeds every update through findSyncState, carrying each result into the next call.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun loadLocation(
    owner: DataScope,
    state: ControllerState,
    dispatcher: Dispatcher,
    store: Repository,
    strategy: Parser,
    readCallback: Mapper,
    writeCallback: Mapper,
    writeCallbackExtra: Handler2,
) {
    try {
        // The key is read once, before switching context, so the fetch uses the key as it was at
        // the start.
        val key = state.key
        withContext(context = dispatcher) {
            FetchingRepository.fetchPin(
                key = key,
                store = store,
                strategy = strategy,
                readCallback = readCallback,
                writeCallback = writeCallback,
                writeCallbackExtra = writeCallbackExtra,
            )
        }
    }
    catch (cause: CancellationException) {
        // Report the cancellation; rethrow only when this scope itself was cancelled
        state.eventSink?.post(CancelAction)
        if (!owner.isActive) throw cause
    }
}

suspend fun syncLocation(
    owner: DataScope,
    state: Settings,
    dispatcher: Source2,
    store: FlowSource,
    syncService: Context,
    refreshCallback: Projection,
    mergeCallback: Selection,
    rollbackCallback: Preference,
) {
    // With collectLatest, a new update cancels a findSyncState call still running, so result keeps
    // the last value that finished.
    var result = state.initial
    state.updates.collectLatest {
        result = findSyncState(
            it,
            dispatcher,
            state,
            result,
            store,
            syncService,
            refreshCallback,
            mergeCallback,
            rollbackCallback,
            owner,
        )
    }
}
