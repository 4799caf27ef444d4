/*
 * Hands event callbacks to a coroutine: each helper launches one coroutine in the executor's
 * coroutineScope on its eventListenerDispatcher, which calls the block with the listener or
 * subscriber as receiver. The data is passed as arguments when the helper is called, so the block
 * gets those values rather than reading them later. Each helper returns right after launching.
 */
package androidx.work.impl.utils

import androidx.work.impl.utils.taskexecutor.TaskExecutor
import kotlinx.coroutines.launch

/** Runs [block] on the event listener dispatcher of [executor] with the given snapshot data. */
internal inline fun <T1, T2> EventListener.dispatchEvent(
    executor: TaskExecutor,
    snapshotData1: T1,
    snapshotData2: T2,
    crossinline block: suspend EventListener.(data1: T1, data2: T2) -> Unit,
) {
    // The block must be crossinline because it is called inside the launched lambda, not directly
    // in this function.
    executor.coroutineScope.launch(executor.eventListenerDispatcher) {
        this@dispatchEvent.block(snapshotData1, snapshotData2)
    }
}

/**
 * Uses one coroutine for the whole list, so the block runs for each element in list order, one
 * after another.
 */
internal inline fun <T> EventSubscriber.dispatchEvents(
    executor: TaskExecutor,
    list: List<T>,
    crossinline block: suspend EventSubscriber.(data: T) -> Unit,
) {
    executor.coroutineScope.launch(executor.eventListenerDispatcher) {
        for (data in list) {
            this@dispatchEvents.block(data)
        }
    }
}

internal inline fun <T> EventListener.dispatchEvent(
    executor: TaskExecutor,
    snapshotData: T,
    crossinline block: suspend EventListener.(data: T) -> Unit,
) {
    executor.coroutineScope.launch(executor.eventListenerDispatcher) {
        this@dispatchEvent.block(snapshotData)
    }
}

internal inline fun <T> EventSubscriber.dispatchEvent(
    executor: TaskExecutor,
    snapshotData: T,
    crossinline block: suspend EventSubscriber.(data: T) -> Unit,
) {
    executor.coroutineScope.launch(executor.eventListenerDispatcher) {
        this@dispatchEvent.block(snapshotData)
    }
}

internal inline fun <T1, T2> EventSubscriber.dispatchEvent(
    executor: TaskExecutor,
    snapshotData1: T1,
    snapshotData2: T2,
    crossinline block: suspend EventSubscriber.(data1: T1, data2: T2) -> Unit,
) {
    executor.coroutineScope.launch(executor.eventListenerDispatcher) {
        this@dispatchEvent.block(snapshotData1, snapshotData2)
    }
}
