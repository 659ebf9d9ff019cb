/*
 * Shared scroll defaults and two helpers. One runs a scroll block on a ScrollScale at default
 * priority and returns the consumed offset. The other wraps its arguments in a ScrollableElement
 * modifier.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.geometry.Offset

object ScrollableHelpers {
    val a = NoOpScrollScope(6)

    /**
     * consumed goes into l and its k is read only after state.f returns.
     */
    suspend fun a(state: ScrollScale, value: Long): Offset {
        val consumed = FloatRef()
        val l2 = PerformScrollBlock(state, value, consumed, null, 3)
        state.f(MutatePriority.Default, l2)
        return Offset(state.h(consumed.element))
    }

    val b = DefaultScrollMotionDurationScale()
    val c = UnityDensity(1)
    val d = PagerSnapDefaults(1)

    fun b(gk: ScrollableState, pc: Orientation, enabled: Boolean, reversed: Boolean, handler: MutableInteractionSource): Modifier {
        return ScrollableElement(gk, pc, enabled, reversed, handler)
    }
}
