package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DownstreamCollector : FlowCollector<Any?> {

    val mode: Int
    val downstream: FlowCollector<Any?>
    val state: Ref.ObjectRef<Any?>

    // Mode 0: forwards only values that differ from the last forwarded one.
    constructor(source: DistinctFlow, state: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        mode = 0
        this.state = state
        this.downstream = downstream
    }

    // Mode 1: forwards every value and records a failure of the downstream before rethrowing it.
    constructor(downstream: FlowCollector<Any?>, state: Ref.ObjectRef<Any?>) {
        mode = 1
        this.downstream = downstream
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val cached = state.element
            // UNSET lets the first value always pass; after that equals decides, e.g. 1, 1, 2, 1
            // forwards 1, 2, 1.
            if (cached === SharedState.UNSET || cached != value) {
                state.element = value
                downstream.emit(value)
            }
        } else {
            try {
                downstream.emit(value)
            } catch (e: Throwable) {
                // The exception is kept in state for holders of the same ref, then rethrown
                // unchanged.
                state.element = e
                throw e
            }
        }
    }
}
