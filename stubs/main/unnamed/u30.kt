// Stand-in for Compose's scroll-capture callback: an image request captures the part of the requested rect the content covers.
package unnamed

import android.view.ScrollCaptureSession
import kotlin.coroutines.Continuation

class u30(@JvmField val contentBounds: wg1) {
    @JvmField val captured: ArrayList<wg1> = ArrayList()

    companion object {
        /** onScrollCaptureImageRequest: the captured area (within the content), called with an explicit continuation. */
        @JvmStatic
        fun a(callback: u30, session: ScrollCaptureSession, requested: wg1, continuation: Continuation<Any?>): Any? {
            val area = requested.intersect(callback.contentBounds)
            callback.captured.add(area)
            return area
        }
    }
}
