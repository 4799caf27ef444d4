/*
 * Flings along the logic's orientation, starting from that axis's component of the target
 * velocity. It then stores the leftover velocity in result, with the other axis set to zero.
 */
package unnamed

import kotlinx.coroutines.withContext

class SwipeAnimationJob(
    private val logic: ScrollLogic,
    private val result: ResultHolder,
    private val target: Long
) {
    suspend operator fun invoke(receiver: ScrollReceiver) {
        val scrollScope = ReceiverScrollScope(logic, receiver)
        val fling = logic.flingHandler
        val start = result.value
        val initial = logic.adjust(
            if (logic.orientation == DefaultLayerScene.Horizontal) VelocityMath.getX(target) else VelocityMath.getY(target)
        )
        // The fling runs in the handler's motionContext, and its result is read as a Number.
        val consumed = withContext(fling.motionContext, FlingBlock(initial, fling, scrollScope, null))
        val left = logic.adjust((consumed as Number).toFloat())
        // The remaining velocity is placed on the fling's axis, with start as the base value.
        result.value = if (logic.orientation == DefaultLayerScene.Horizontal) {
            VelocityMath.copy(start, left, 0.0f, 2)
        } else {
            VelocityMath.copy(start, 0.0f, left, 1)
        }
    }
}
