// Stand-in for a frame request of a registry-backed frame clock: a waiting continuation and its frame block.
package unnamed

import kotlin.coroutines.Continuation

class FrameRequest {
    @JvmField var a: Continuation<Any?>? = null
    @JvmField var b: OneArgFunction? = null

    /** Delivers one frame: the waiter gets the block's result for the frame time. */
    fun c(frameTimeNanos: Long) {
        val waiter = a ?: return
        val block = b
        a = null
        b = null
        waiter.resumeWith(runCatching { block?.invoke(frameTimeNanos) })
    }
}
