/*
 * A FlowCollector whose emit works differently for each kind, and each kind reads the constructor
 * arguments as different types. Kind 0 cancels and waits for the job started by the previous
 * value, then launches work for the new value, so only the latest value's work runs. Kind 1 sends
 * an update when the Boolean value says there is new data and sending is allowed; otherwise it
 * clears the update. Other kinds count start and end events in three counters. For those kinds, a
 * FlowState is pushed only when one of its three flags changes.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlowScopeCollector(
    private val holder: Any?,
    private val scope: Any?,
    private val options: Any?,
    private val context: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = holder as Ref.ObjectRef<Any?>
                val previous = state.element as Job?
                if (previous != null) {
                    previous.cancel(CancellationException("Child of the scoped flow was cancelled"))
                    // join waits until the cancelled job has actually finished, so the old and new
                    // blocks never run at the same time.
                    previous.join()
                }
                val block = ChainedFlowCollector(
                    options as ChannelFlowBuilder,
                    context as FlowCollector<Any?>,
                    value,
                    null,
                )
                // UNDISPATCHED runs the block on the current thread up to its first suspension
                // before emit returns; the job is stored so the next value can cancel it.
                state.element = (scope as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = block,
                )
            }

            1 -> {
                val hasNewData = value as Boolean
                val sendBlock = options as SendBlock
                val sendScope = holder as SendScope
                if (hasNewData && sendScope.canSend()) {
                    sendUpdate(
                        scope as SendTarget,
                        sendScope,
                        sendBlock.key(),
                        context as Transform,
                        sendBlock.config,
                    )
                } else {
                    // Runs when the data is not new or when sendScope refuses to send.
                    clearUpdate(sendScope)
                }
            }

            else -> {
                val state = value as WarningResult
                val busyCounter = options as Ref.IntRef
                val tasksCounter = scope as Ref.IntRef
                val serviceDiscoveryCounter = holder as Ref.IntRef
                // ResultValue adds one to the discovery counter, and PrimaryResult and
                // FallbackResult each take one off. For example, two TaskStartResult events and
                // one TaskEndResult event leave tasksCounter at 1, so browsing stays true.
                when (state) {
                    is ResultValue -> serviceDiscoveryCounter.element += 1
                    is PrimaryResult -> serviceDiscoveryCounter.element -= 1
                    is FallbackResult -> serviceDiscoveryCounter.element -= 1
                    is TaskStartResult -> tasksCounter.element += 1
                    is TaskEndResult -> tasksCounter.element -= 1
                    is BusyStartResult -> busyCounter.element += 1
                    is BusyEndResult -> busyCounter.element -= 1
                }

                // Only a count above zero counts as active, so a count of zero or below reads as
                // idle.
                val searchingDevices = serviceDiscoveryCounter.element > 0
                val browsing = tasksCounter.element > 0
                val searching = busyCounter.element > 0
                val flowState = context as FlowState
                var shouldPush = false

                if (flowState.searchingDevices != searchingDevices) {
                    flowState.searchingDevices = searchingDevices
                    shouldPush = true
                }
                if (flowState.browsing != browsing) {
                    flowState.browsing = browsing
                    shouldPush = true
                }
                if (flowState.searching != searching) {
                    flowState.searching = searching
                    shouldPush = true
                }

                // Events that keep every count on the same side of zero change no flag and push
                // nothing.
                if (shouldPush) {
                    pushState(flowState)
                }
            }
        }
    }
}
