package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/** One tooltip gesture: a press held past the long-press timeout shows the tooltip, and the next event is claimed. */
class BoCoroutine(private val scope: CoroutineScope, private val state: TooltipState, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (PointerScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerScope) {
        val pass = PointerEventPass.Initial
        awaitFirstDown(pointerScope, false, pass)
        val up = pointerScope.withTimeoutOrNull(pointerScope.viewConfiguration.longPressTimeoutMillis) { awaitUpOrCancel(it, pass) }
        if (up == null) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) { state.show(MutatePriority.UserInput) }
            pointerScope.awaitPointerEvent(pass).changes.forEach { it.consume() }
        }
    }
}

/** Hovering the anchor: an enter shows the tooltip, an exit dismisses it. */
class FoCoroutine(private val scope: CoroutineScope, private val state: TooltipState, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (PointerScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerScope) {
        while (true) {
            val event = pointerScope.awaitPointerEvent(PointerEventPass.Main)
            when (event.type) {
                ENTER -> scope.launch { state.show(MutatePriority.UserInput) }
                EXIT -> state.a()
            }
        }
    }

    private companion object {
        const val ENTER = 4
        const val EXIT = 5
    }
}

/** Kind 16: shows the tooltip and stays shown until cancelled. */
class ShowTooltipBlock(private val transition: MutableTransitionState, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        transition.targetState = true
        awaitCancellation()
    }
}
