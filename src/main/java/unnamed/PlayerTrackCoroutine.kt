/*
 * Handles a press by launching PlayerTrackLambda with the press offset, then suspending until the
 * press ends, then launching PlayerTrackTwoLambda with that outcome.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerTrackCoroutine(
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val controller: MutableInteractionSource,
) {
    suspend fun invoke(pressScope: PressGestureScope, offset: Offset): Any {
        scope.launch(block = PlayerTrackLambda(state, offset, controller, null, 5))
        // tryAwaitRelease is true on release and false if the press was cancelled.
        val released = pressScope.tryAwaitRelease()
        scope.launch(block = PlayerTrackTwoLambda(state, released, controller, null))
        return Unit
    }
}
