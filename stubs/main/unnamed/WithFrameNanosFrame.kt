// Stand-in for the suspend frame of MonotonicFrameClockImpl.a (withFrameNanos of the pausable clock): n block, o result, q label.
package unnamed

import kotlin.coroutines.Continuation

class WithFrameNanosFrame(@JvmField val m: MonotonicFrameClockImpl, completion: Continuation<Any?>?) : ContinuationBase(completion) {
    @JvmField var n: Any? = null
    @JvmField var o: Any? = null
    @JvmField var q: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        o = result
        q = q or Int.MIN_VALUE
        return m.a(n as? OneArgFunction ?: AFTER_FRAME, this)
    }

    private companion object {
        /** Stands in for the block once it has been handed to the parent clock (the resumed state never calls it). */
        val AFTER_FRAME = object : OneArgFunction {
            override fun b(o: Any?): Any? = o
        }
    }
}
