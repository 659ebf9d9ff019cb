// Stand-in for Compose's scroll-capture callback: an image request captures the part of the requested rect the content covers.
package unnamed

import android.view.ScrollCaptureSession
import kotlin.coroutines.Continuation

class ComposeScrollCaptureCallback(@JvmField val contentBounds: IntRect) {
    @JvmField val captured: ArrayList<IntRect> = ArrayList()

    companion object {
        /** onScrollCaptureImageRequest: the captured area (within the content), called with an explicit continuation. */
        @JvmStatic
        fun a(callback: ComposeScrollCaptureCallback, session: ScrollCaptureSession, requested: IntRect, continuation: Continuation<Any?>): Any? {
            val area = requested.intersect(callback.contentBounds)
            callback.captured.add(area)
            return area
        }
    }
}
