// Stand-in for Compose animation's infinite transition: its running animations, their start time and the running flag.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A value a derived state computes. */
fun interface DerivedValue {
    fun getValue(): Any?
}

/** One animation's spec: target, value at a play time (ms), finished at a play time. */
abstract class AnimationSpecValues(@JvmField val targetValue: Any?) {
    abstract fun valueAt(playTimeMillis: Long): Any?

    abstract fun isFinishedAt(playTimeMillis: Long): Boolean
}

/** The transition that owns an animation. */
class AnimationParent {
    @JvmField
    val runningState = SnapshotMutableState(false)
}

/** One animation of an infinite transition. */
class Animation(@JvmField val spec: AnimationSpecValues, @JvmField val parent: AnimationParent) {
    @JvmField val state = SnapshotMutableState(spec.valueAt(0L))
    @JvmField var needsRestart = false
    @JvmField var finished = false
    @JvmField var startTime = 0L
}

class TickSource {
    @JvmField var startTime: Long = Long.MIN_VALUE
    @JvmField val animations = MutableVector<Animation>(arrayOfNulls(16))
    @JvmField val running = SnapshotMutableState(false)
}

/** Compose's InfiniteAnimationPolicy: when in the context, infinite animations stop running. */
interface InfiniteAnimationPolicy : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<InfiniteAnimationPolicy>
}

/** CoroutineContext.get under the name the code calls. */
fun CoroutineContext.o(key: Any?): CoroutineContext.Element? {
    @Suppress("UNCHECKED_CAST")
    return get(key as CoroutineContext.Key<CoroutineContext.Element>)
}

/** Counts infinite animation loops ended by an InfiniteAnimationPolicy. */
object InfiniteAnimationStopCounter {
    @JvmStatic
    var stopped: Int = 0
        private set

    @JvmStatic
    fun g() {
        stopped++
    }
}
