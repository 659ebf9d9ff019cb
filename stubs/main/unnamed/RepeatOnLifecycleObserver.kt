// Stand-in for repeatOnLifecycle's observer: starts the block (under the mutex) at the start event, cancels it at the cancel event, ends at ON_DESTROY.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class RepeatOnLifecycleObserver(
    @JvmField val startEvent: LifecycleEvent,
    @JvmField val jobRef: ObjectRef,
    @JvmField val scope: CoroutineScope,
    @JvmField val cancelEvent: LifecycleEvent,
    @JvmField val continuation: CancellableContinuationAdapter,
    @JvmField val mutex: Mutex,
    @JvmField val block: Any?,
) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(owner: LifecycleOwner?, event: LifecycleEvent) {
        if (event == startEvent) {
            val body = ApkDownloadLambda(mutex, block, null, 9) as suspend CoroutineScope.() -> Unit
            jobRef.element = scope.launch(block = body)
            return
        }
        if (event == cancelEvent) {
            (jobRef.element as Job?)?.cancel()
            jobRef.element = null
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
