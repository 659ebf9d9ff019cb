/*
 * Runs one SuspendAnimation from a current value to a value derived from target, reporting
 * progress through a DragToFrameCallback.
 */
package unnamed

class SliderStepper(
    private val state: AnchoredDraggableState,
    private val threshold: Float
) {
    suspend fun invoke(scope: AnchoredDragScope, sv: DraggableAnchors, target: Any?) {
        val next = sv.d(target)
        // Returns without animating when the looked-up value is NaN; a NaN current value is
        // replaced by 0.
        if (next.isNaN()) return
        val current = if (state.j.g().isNaN()) 0f else state.j.g()
        val currentRef = FloatRef()
        currentRef.element = current
        val channelDelay = (state.c.l as SnapAnimationSpec).c
        SuspendAnimation.e(
            current,
            next,
            threshold,
            channelDelay,
            DragToFrameCallback(scope, currentRef, 0)
        )
    }
}
