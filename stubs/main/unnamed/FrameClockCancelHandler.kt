// Stand-in for the cancel handlers of Compose's Android frame clock: 5 drops a queued callback, 6 removes a posted one.
package unnamed

import android.view.Choreographer

class FrameClockCancelHandler(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (a) {
            5 -> {
                val dispatcher = b as AndroidUiDispatcher
                synchronized(dispatcher.o) {
                    dispatcher.q.remove(c as Choreographer.FrameCallback)
                }
            }
            else -> ((b as MonotonicFrameClockImpl).l as Choreographer).removeFrameCallback(c as Choreographer.FrameCallback)
        }
    }
}
