package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

// Stand-in for Compose's snapshot-state functions: O mutableStateOf, w derivedStateOf,
// a0 rememberUpdatedState, c0 snapshotFlow.
object SnapshotStateFunctions {
    @JvmStatic
    fun O(value: Any?): SnapshotMutableState = SnapshotMutableState(value)

    @JvmStatic
    fun w(calculation: Function0<Any?>): ComposeState = DerivedState(calculation)

    /** rememberUpdatedState: one state per call site, holding the value of the latest pass. */
    @JvmStatic
    fun a0(value: Any?, composer: ComposerImpl): SnapshotMutableState {
        var remembered = composer.P()
        if (remembered === ComposerCompanion.empty) {
            remembered = SnapshotMutableState(value)
            composer.k0(remembered)
        }
        val state = remembered as SnapshotMutableState
        state.value = value
        return state
    }

    @JvmStatic
    fun c0(block: Function0<Any?>): Flow<Any?> = snapshotFlow { block.invoke() }

    /** The context's MonotonicFrameClock (MonotonicFrameClockImpl), as Compose's monotonicFrameClock requires one. */
    @JvmStatic
    fun F(context: kotlin.coroutines.CoroutineContext): MonotonicFrameClockImpl =
        context[ComposeConstants.e0] as MonotonicFrameClockImpl? ?: throw IllegalStateException(
            "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
        )

    /** Compose's IntRect.toAndroidRect (scroll capture). */
    @JvmStatic
    fun d0(rect: IntRect): android.graphics.Rect = android.graphics.Rect(rect.a, rect.b, rect.c, rect.d)
}
