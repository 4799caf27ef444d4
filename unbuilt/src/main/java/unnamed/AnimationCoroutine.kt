/*
 * Two suspend helpers animate the owner's animatable to 0 with the same spec, and animationStep
 * stores a step in the owner's tile slot.
 */
package unnamed

suspend fun animateOwner(owner: IntPair) {
    owner.animatable.animate(
        targetValue = 0F,
        animationSpec = animationSpec(
            1,
            0.5F,
        ),
    )
}

suspend fun animateOwnerAgain(owner: IntPair) {
    owner.animatable.animate(
        targetValue = 0F,
        animationSpec = animationSpec(
            1,
            0.5F,
        ),
    )
}

fun animationStep(owner: IntPair, step: Int) {
    val tileSlot = owner.slot
    val eventCell = tileSlot.stepCell
    val tileCell = tileSlot.tileCell
    val currentStep = eventCell.intValue()
    // The tracker resets when the stored step differs or the tile cell is nonzero, checked before
    // update overwrites both.
    if (currentStep != step || tileCell.intValue() != 0) owner.changeTracker.reset()
    tileSlot.update(step, 0)
    tileSlot.pendingKey = null
    owner.refresher?.refresh()
}
