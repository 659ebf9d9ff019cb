package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** Kind 5: the player's seek track is pressed at [offset]: marks it pressed and emits the press. */
class PlayerTrackLambda(
    private val state: MutableState<Boolean>,
    private val offset: Offset,
    private val source: MutableInteractionSource,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = true
        source.emit(PressStart(offset.packedValue))
    }
}

/** The press ended: released (or cancelled when [released] is false); the track is no longer pressed. */
class PlayerTrackTwoLambda(
    private val state: MutableState<Boolean>,
    private val released: Boolean,
    private val source: MutableInteractionSource,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = source.currentPress
        if (press != null) source.emit(if (released) PressRelease(press) else PressCancel(press))
        state.value = false
    }
}
