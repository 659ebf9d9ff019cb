// Stand-in for the frame callback of Compose's Android frame clock: resumes the waiter with the frame block's result.
package unnamed

import android.view.Choreographer
import kotlin.coroutines.Continuation

class FrameClockCallback(
    @JvmField val a: Continuation<Any?>,
    @JvmField val b: MonotonicFrameClockImpl,
    @JvmField val c: OneArgFunction,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        a.resumeWith(runCatching { c.invoke(frameTimeNanos) })
    }
}
