/*
 * Bridges a ChannelFlowBuilder to a downstream collector. collectUpstream feeds the builder's
 * upstream into a FlowScopeCollector bound to the given scope, while transformValue sends single
 * values through the builder's transform.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ChainedFlowCollector(
    val channelFlowBuilder: ChannelFlowBuilder,
    private val downstream: FlowCollector<Any?>,
) {
    suspend fun transformValue(value: Any?) {
        channelFlowBuilder.transform(downstream, value)
    }

    suspend fun collectUpstream(scope: CoroutineScope) {
        // Each collection gets its own fresh state, so separate calls never share it.
        val sharedState = SharedState<Any?>()
        val flowScopeCollector =
            FlowScopeCollector(sharedState, scope, channelFlowBuilder, downstream, 0)

        channelFlowBuilder.upstream.collect(flowScopeCollector)
    }
}
