/*
 * Moves a draggable or tooltip state toward a target. Both anchored coroutines first record the
 * target on the state, then pass target inputs and a SuspendSwitchLambda wrapping the caller's
 * block to wh1.o. The legacy one also computes the target offset, sets state.e and calls state.j
 * once wh1.o returns. TimedShowCoroutine runs a show block under a 1500 ms timeout.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.withTimeout

class PreventInputCoroutine(
    private val state: AnchoredDraggableState,
    private val targetValue: Any?,
    private val block: FourArgFunction,
) {
    suspend fun invoke() {
        val apply = targetValue
        state.h(apply)
        val inputs = AnchoredDragTargetInputs(state, 4)
        val action = SuspendSwitchLambda(block, state, null, 3)
        wh1.o(inputs, action)
    }
}

class AnimateToValueCoroutine(
    private val state: LegacyAnchoredDraggableState,
    private val targetValue: Any?,
    private val block: FourArgFunction,
) {
    suspend fun invoke() {
        (state.f as SnapshotMutableState).value = targetValue
        wh1.o(LegacyAnchoredDragTargetInputs(state, 3), SuspendSwitchLambda(block, state, null, 4))
        val offset = state.e().c(targetValue)
        (state.k as LegacyAnchoredDragScope).a(offset, (state.j as AnimatableFloat).g())
        (state.e as SnapshotMutableState).value = targetValue
        state.j(targetValue)
    }
}

class TimedShowCoroutine(
    private val state: TooltipState,
    private val showTarget: MutableTransitionState,
    private val priority: MutatePriority,
) {
    suspend fun invoke() {
        // times out after 1500 ms; unless PreventUserInput, state.a() runs when it ends
        try {
            // The timeout exception is not caught here, so it reaches the caller after the finally
            // block has run.
            withTimeout(1500L, ShowTooltipBlock(showTarget, null, 16))
        } finally {
            if (priority != MutatePriority.PreventUserInput) {
                state.a()
            }
        }
    }
}
