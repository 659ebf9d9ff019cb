// Stand-in for Compose animation's seekable transition: a transition between states driven by a fraction, seeked or animated.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** Compose's AnimationVector1D. */
class AnimationVector1D(@JvmField var a: Float) {
    fun e(value: Float, index: Int) {
        a = value
    }
}


/** Compose's Transition as the seekable state drives it: its target, play time and total duration (ns). */
class SeekableTransition(initial: Any?) {
    @JvmField
    val targetState = SnapshotMutableState(initial)

    @JvmField
    var playTimeNanos: Long = 0L

    @JvmField
    val l = SnapshotMutableState(300_000_000L)

    fun p(target: Any?) {
        targetState.value = target
    }

    fun n(playTimeNanos: Long) {
        this.playTimeNanos = playTimeNanos
    }
}

/** Compose's SeekingAnimationState: play time a, spec b, finished c, start d, value e, velocity f, duration g, remaining h (ns). */
class SeekingAnimationState {
    @JvmField var a: Long = 0L
    @JvmField var b: VelocityAnimSpec? = null
    @JvmField var c: Boolean = false
    @JvmField var d: Float = 0f
    @JvmField val e = AnimationVector1D(0f)
    @JvmField var f: AnimationVector1D? = null
    @JvmField var g: Long = Long.MIN_VALUE
    @JvmField var h: Long = 0L
}

/**
 * Compose's SeekableTransitionState: b the target, c the current state, h the fraction (0..1) of the
 * way from c to b, j the lock, k the mutator lock, e the composed transition, f its total duration (ns).
 */
class SeekableTransitionState(initial: Any?) {
    @JvmField val b = SnapshotMutableState(initial)
    @JvmField val c = SnapshotMutableState(initial)
    @JvmField var d: Any? = initial
    @JvmField var e: SeekableTransition? = null
    @JvmField var f: Long = 300_000_000L
    @JvmField val h = AnimatableFloat(0f)
    @JvmField val j: Mutex = Mutex()
    @JvmField val k: Mutex = Mutex()
    @JvmField var l: Long = Long.MIN_VALUE
    @JvmField var n: SeekingAnimationState? = null

    /** The per-frame step of a running seek: advances the animation by one frame's time. */
    @JvmField
    val o: OneArgFunction = object : OneArgFunction {
        override fun b(o: Any?): Any? {
            step(o as Long)
            return Unit
        }
    }

    /** Records [state] as the current state (and the one seeks start from). */
    fun g(state: Any?) {
        c.value = state
        d = state
    }

    /** Sets the fraction. */
    fun s(fraction: Float) {
        h.h(fraction)
        e?.n((fraction * f).toLong())
    }

    private fun step(frameNanos: Long) {
        val animation = n ?: return
        val previous = l
        l = frameNanos
        if (previous == Long.MIN_VALUE) return
        animation.a += frameNanos - previous
        val duration = if (animation.h > 0) animation.h else 1L
        val progress = (animation.a.toFloat() / duration).coerceIn(0f, 1f)
        s(animation.d + (1f - animation.d) * progress)
        if (progress >= 1f) {
            animation.c = true
            n = null
            l = Long.MIN_VALUE
        }
    }

    /** Waits one frame of the running seek (continuation form). */
    fun n(continuation: Continuation): Any? =
        suspend { FrameClock.awaitFrameMillis().let { step(it * 1_000_000L) } }.startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        /** The fraction a seek animates to, and the default velocity of one. */
        @JvmField
        val s = AnimationVector1D(1f)

        @JvmField
        val r = AnimationVector1D(1f)

        /** Ends a seek in progress: the animation is dropped and the fraction kept. */
        @JvmStatic
        fun j(state: SeekableTransitionState) {
            state.n = null
            state.l = Long.MIN_VALUE
        }

        /** Runs the settle animation until the fraction reaches 1. */
        @JvmStatic
        fun k(state: SeekableTransitionState, continuation: Continuation): Any? = suspend {
            while (state.n != null && state.h.g() < 1f) {
                state.step(FrameClock.awaitFrameMillis() * 1_000_000L)
            }
            state.s(1f)
        }.startCoroutineUninterceptedOrReturn(continuation)

        /** Lets the transition finish at the target: the playing time reaches the total duration. */
        @JvmStatic
        fun l(state: SeekableTransitionState, continuation: Continuation): Any? = suspend {
            state.e?.n(state.f)
            FrameClock.awaitFrameMillis()
            Unit
        }.startCoroutineUninterceptedOrReturn(continuation)

        /** Waits for a running seek to end. */
        @JvmStatic
        fun m(state: SeekableTransitionState, continuation: Continuation): Any? = suspend {
            while (state.n != null && state.n!!.b != null) {
                state.step(FrameClock.awaitFrameMillis() * 1_000_000L)
            }
        }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** Compose's MutatorMutex.mutate with an explicit continuation: runs [block] holding [mutex]. */
object MutatorMutex {
    @JvmStatic
    fun a(mutex: Mutex, block: suspend (kotlinx.coroutines.CoroutineScope) -> Any?, continuation: Continuation): Any? = suspend {
        mutex.lock()
        try {
            kotlinx.coroutines.coroutineScope { block(this) }
        } finally {
            mutex.unlock()
        }
    }.startCoroutineUninterceptedOrReturn(continuation)
}
