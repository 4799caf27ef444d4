/*
 * Depending on kind, a single collector class acts as a state updater, a drop-while filter, a
 * take-first stage or a context-switching emitter. Its three untyped fields are cast in emit to
 * the types each kind needs, so a field combination that does not match kind fails at the first
 * emitted value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Flow collector whose behaviour is selected by [kind]:
// 0 stores the predicate result in a state, 1 drops values while the predicate holds,
// 2 passes the first value on and then aborts, 3 emits in the given context.
class FilteredFlow(
    val holder: Any?,
    val target: Any?,
    val action: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Builds a kind 3 collector: the emit context, cp0.Z of that context, and an o42 wrapping
     * downstream.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        emitContext,
        cp0.Z(emitContext),
        o42(downstream, null, 2),
        3,
    )

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                val source = target as bc2
                (holder as uk1).setValue(
                    if (enabled) {
                        ((action as MutableState<*>).value as (Any?, Any?) -> Any?)(source.c(), source.d.getValue()) as Boolean
                    } else {
                        // When the value is false, the state is set to false without calling the
                        // stored function.
                        false
                    }
                )
            }
            1 -> {
                val matched = holder as Ref.BooleanRef
                if (matched.element) {
                    (target as FlowCollector<Any?>).emit(value)
                } else if (!((action as suspend (Any?) -> Any?)(value) as Boolean)) {
                    // Once the predicate first returns false, the flag stays set and later values
                    // skip the predicate. For example, with x < 3 on 1, 2, 5, 1, the values 5 and
                    // 1 are emitted.
                    matched.element = true
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            2 -> {
                val consumed = holder as Ref.IntRef
                val downstream = target as FlowCollector<Any?>
                if (++consumed.element >= 1) {
                    vc2.j(downstream, value, action)
                } else {
                    downstream.emit(value)
                }
            }
            else -> pp2.P(holder as CoroutineContext, value, target, action as o42)
        }
    }
}
