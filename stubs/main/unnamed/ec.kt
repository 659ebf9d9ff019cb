// Stand-in for the frame callback of Compose's Android frame clock: resumes the waiter with the frame block's result.
package unnamed

import android.view.Choreographer
import kotlin.coroutines.Continuation

class ec(
    @JvmField val a: Continuation<Any?>,
    @JvmField val b: fc,
    @JvmField val c: a31,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        a.resumeWith(runCatching { c.invoke(frameTimeNanos) })
    }
}
