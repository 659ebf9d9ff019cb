package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

// Stand-in for Compose's snapshot-state functions: O mutableStateOf, w derivedStateOf,
// a0 rememberUpdatedState, c0 snapshotFlow.
object os0 {
    @JvmStatic
    fun O(value: Any?): bf2 = bf2(value)

    @JvmStatic
    fun w(calculation: Function0<Any?>): dc3 = DerivedState(calculation)

    /** rememberUpdatedState: one state per call site, holding the value of the latest pass. */
    @JvmStatic
    fun a0(value: Any?, composer: m40): bf2 {
        var remembered = composer.P()
        if (remembered === ComposerCompanion.empty) {
            remembered = bf2(value)
            composer.k0(remembered)
        }
        val state = remembered as bf2
        state.value = value
        return state
    }

    @JvmStatic
    fun c0(block: Function0<Any?>): Flow<Any?> = snapshotFlow { block.invoke() }

    /** The context's MonotonicFrameClock (fc), as Compose's monotonicFrameClock requires one. */
    @JvmStatic
    fun F(context: kotlin.coroutines.CoroutineContext): fc =
        context[j4.e0] as fc? ?: throw IllegalStateException(
            "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
        )

    /** Compose's IntRect.toAndroidRect (scroll capture, helper runtime). */
    @JvmStatic
    fun d0(rect: wg1): android.graphics.Rect = android.graphics.Rect(rect.a, rect.b, rect.c, rect.d)
}
