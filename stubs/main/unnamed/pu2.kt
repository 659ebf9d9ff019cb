// Stand-in for repeatOnLifecycle's observer: starts the block (under the mutex) at the start event, cancels it at the cancel event, ends at ON_DESTROY.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class pu2(
    @JvmField val startEvent: xq1,
    @JvmField val jobRef: ObjectRef,
    @JvmField val scope: CoroutineScope,
    @JvmField val cancelEvent: xq1,
    @JvmField val continuation: bv,
    @JvmField val mutex: l42,
    @JvmField val block: Any?,
) : dr1 {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(owner: fr1?, event: xq1) {
        if (event == startEvent) {
            val body = ApkDownloadLambda(mutex, block, null, 9) as suspend CoroutineScope.() -> Unit
            jobRef.element = scope.launch(block = body)
            return
        }
        if (event == cancelEvent) {
            (jobRef.element as Job?)?.cancel()
            jobRef.element = null
        }
        if (event == xq1.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
