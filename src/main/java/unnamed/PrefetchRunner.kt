/*
 * Runs a PrefetchJob for the given PrefetchItem's id on the IO dispatcher and suspends until it
 * finishes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrefetchRunner(private val task: PrefetchItem) {
    suspend fun run() {
        val id = task.id
        withContext(Dispatchers.IO, PrefetchJob(id, null) as suspend CoroutineScope.() -> Unit)
    }
}
