/*
 * Wraps an HTTP client so that wrappers compare equal only when they hold the same client
 * instance, and turns its callback-based call into a suspending one. execute converts the request,
 * marks the pending call as executed, and records a stack trace for reporting an unclosed body. It
 * then enqueues the call on the client's dispatcher with a callback that resumes the coroutine. It
 * also registers a handler that runs when the coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.internal.platform.Platform

class CallFactoryNetworkClient(val callFactory: HttpClient) {
    override fun equals(other: Any?): Boolean {
        // Identity comparison keeps equals consistent with hashCode, because the same instance
        // always yields the same hash.
        return other is CallFactoryNetworkClient &&
                this.callFactory === other.callFactory
    }

    override fun hashCode(): Int {
        return this.callFactory.hashCode()
    }

    override fun toString(): String {
        return "CallFactoryNetworkClient(callFactory=${this.callFactory})"
    }

    companion object {
        @JvmStatic
        suspend fun execute(
            o: HttpClient,
            r: NetworkRequest,
            n: suspend (NetworkResponse) -> Any?
        ): Any? {
            val tu = toHttpRequest(r)
            val yq = PendingCall(o, tu)
            val response = suspendCancellableCoroutine<HttpResponse> { bv1 ->
                bv1.invokeOnCancellation(CancelCallHandler(1, yq))
                val dy = ResumeCallback(8, bv1)
                // A second attempt to start the same pending call throws instead of enqueueing it
                // twice.
                if (!yq.executed.compareAndSet(false, true)) {
                    throw IllegalStateException("Already Executed")
                }
                yq.callStackTrace = Platform.get().getStackTraceForCloseable("response.body().close()")
                val a = o.dispatcher
                val vq = QueuedCall(yq, dy)
                a.enqueue(vq)
            }
            // use closes the response once n returns or throws, so n must finish reading the body
            // before it returns.
            return response.use { n(toNetworkResponse(it)) }
        }
    }
}
