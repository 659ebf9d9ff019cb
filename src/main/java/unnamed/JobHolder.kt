package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/** The slot for the one running job of [block]; DlnaSuspendTask label 0 starts a replacement in it. */
class JobHolder(@JvmField val block: suspend CoroutineScope.() -> Unit) {
    @JvmField val job = AtomicReference<Job?>(null)
}

/** Kind 16: cancels the job that held the slot, waits for it to end, then runs the holder's block. */
class JobReplacement(
    val previous: Any?,
    val holder: JobHolder,
    completion: Continuation?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (previous as Job?)?.cancelAndJoin()
        holder.block(scope)
    }
}
