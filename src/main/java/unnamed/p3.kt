package unnamed

import okhttp3.Headers

/**
 * A builder chosen by kind. Kind 7 is OkHttp's Request.Builder as the APK download uses it: E sets
 * the URL, m is the header builder (Headers.Builder); buildRequest turns it into the request.
 */
class p3(@JvmField val kind: Int) {
    @JvmField
    var url: String? = null

    @JvmField
    var m: Any? = if (kind == 7) Headers.Builder() else null

    /** Kind 1 (a registry-backed frame clock, MonotonicFrameClockImpl): the frame requests waiting for the next frame. */
    @JvmField
    val requests: ArrayList<FrameRequest> = ArrayList()

    /** Kind 1: registers a frame request and tells the frame source; closing the handle drops it. */
    fun j(request: FrameRequest, source: FrameSource): AutoCloseable {
        synchronized(requests) { requests.add(request) }
        source.a(this)
        return AutoCloseable { synchronized(requests) { requests.remove(request) } }
    }

    /** Kind 1: delivers a frame to every waiting request. */
    fun k(frameTimeNanos: Long) {
        val due = synchronized(requests) { ArrayList(requests).also { requests.clear() } }
        for (request in due) request.c(frameTimeNanos)
    }

    fun E(url: String?) {
        this.url = url
    }
}
