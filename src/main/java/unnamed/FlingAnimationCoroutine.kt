/*
 * Moves a scroll position toward a target that can change while it runs, pairing dispatched scroll
 * deltas with a tweened animation of the same value. Each pass reads the gap between the target
 * and the animated value. Gaps of at least the step size are covered one step at a time, while
 * smaller gaps, or any gap in immediate mode, are dispatched whole. After each pass it waits
 * briefly for the target to move, and only loops again if that wait, or the frame callback, asks
 * for it.
 */
package unnamed

/**
 * Scrolls towards [target]: small or immediate distances are dispatched directly, larger ones
 * in steps of [state] followed by an animation whose length is derived from [key].
 */
class FlingAnimationCoroutine(
    val target: FloatBox,
    val animationBox: ObjectBox,
    val statusBox: ObjectBox,
    val state: Float,
    val animationSpec: FlingController,
    val key: Float,
    val onTimeout: ScrollScale
) : suspend (NestedScope) -> Unit {

    override suspend fun invoke(scope: NestedScope) {
        // Boxed so the frame callback, which receives it through CapturedValues, can request
        // another pass while the animation runs.
        val keepRunning = BooleanBox()
        keepRunning.value = true
        while (keepRunning.value) {
            keepRunning.value = false
            val remaining = target.value - ((animationBox.value as AnimState).valueState.value as Number).toFloat()
            val immediate = (statusBox.value as ScrollStatus).immediate
            // A step is taken only when the mode is not immediate and the gap is at least state;
            // e.g. gap 300 with state 100 steps by 100, while gap 40 falls through to the direct
            // dispatch below.
            if (!immediate && !(Math.abs(remaining) < state)) {
                val step = Math.signum(remaining) * state
                animationSpec.dispatchScroll(scope, step)
                val previous = animationBox.value as AnimState
                val next = previous.copyWith((previous.valueState.value as Number).toFloat() + step)
                animationBox.value = next
                // Animation length in ms, capped at 100.
                var duration = toRoundedInt(Math.abs(target.value - (next.valueState.value as Number).toFloat()) / key)
                // Example: target 300, next 100, key 4 gives 200 / 4 = 50 ms; a gap of 800 would
                // give 200 and be capped to 100.
                if (duration > 100) {
                    duration = 100
                }
                val running = animationBox.value as AnimState
                val goal = target.value
                val onFrameDone = CapturedValues(animationSpec, statusBox, target, onTimeout, keepRunning, 4)
                val lastValue = FloatBox()
                lastValue.value = (running.valueState.value as Number).toFloat()
                animateState(
                    running,
                    goal,
                    tweenSpec(duration, 2, Easings.defaultEasing),
                    true,
                    FrameCallback(lastValue, animationSpec, scope, onFrameDone, 6)
                )
                // The wait shrinks by the animation length, so a longer animation leaves less
                // extra time for the target to change.
                if (!keepRunning.value) {
                    keepRunning.value = animationSpec.awaitTargetChange(
                        statusBox, target, onTimeout, animationBox, 50L - duration
                    )
                }
                continue
            }
            // Dispatches the whole remaining gap at once, then waits up to 50 ms for the target to
            // change before deciding whether to loop.
            animationSpec.dispatchScroll(scope, remaining)
            keepRunning.value = animationSpec.awaitTargetChange(statusBox, target, onTimeout, animationBox, 50L)
        }
    }
}
