// Stand-in for Compose's Android UI dispatcher frame side: callbacks queued for the next Choreographer frame.
package unnamed

import android.view.Choreographer

class AndroidUiDispatcher(@JvmField val m: Choreographer) {
    @JvmField val o: Any = Any()
    @JvmField val q: ArrayList<Choreographer.FrameCallback> = ArrayList()
    @JvmField var t: Boolean = false

    /** Runs every callback queued before this frame, outside the lock. */
    @JvmField val u: Choreographer.FrameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val due: List<Choreographer.FrameCallback>
        synchronized(o) {
            due = ArrayList(q)
            q.clear()
            t = false
        }
        for (callback in due) {
            callback.doFrame(frameTimeNanos)
        }
    }
}
