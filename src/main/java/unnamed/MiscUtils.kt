package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// MiscUtils collects several library entry points (kotlinx delay).
object MiscUtils {
    /** kotlinx delay, called with an explicit continuation. */
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Compose's AnimationState(value, velocity) with the other fields at their defaults (mask 30). */
    @JvmStatic
    fun newAnimationState(initialValue: Float, initialVelocity: Float, mask: Int): ValueSnapshot = ValueSnapshot(initialValue, initialVelocity)
}
