package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp's RealCall as CallFactoryNetworkClient drives it: the real call of client for request,
 * the executed flag and the stack trace kept for an unclosed body.
 */
class PendingCall(@JvmField val client: HttpClient, @JvmField val request: Request) {
    @JvmField val executed: AtomicBoolean = AtomicBoolean(false)
    @JvmField var callStackTrace: Any? = null
    @JvmField val call: Call = client.newCall(request)
}

/** Cancels the pending call when the waiting coroutine is cancelled. */
class CancelCallHandler(@JvmField val kind: Int, @JvmField val call: PendingCall) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.call.cancel()
    }
}

/** Resumes the waiting coroutine with the response or the failure. */
class ResumeCallback(@JvmField val kind: Int, @JvmField val continuation: Continuation<HttpResponse>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(e))
    }
}

/** OkHttp's AsyncCall: a pending call and the callback it reports to. */
class QueuedCall(@JvmField val call: PendingCall, @JvmField val callback: Callback)

/** Dispatcher.enqueue(AsyncCall) (internal in OkHttp): the call runs on the client's dispatcher. */
fun Dispatcher.enqueue(queued: QueuedCall) {
    queued.call.call.enqueue(queued.callback)
}
