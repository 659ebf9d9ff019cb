/*
 * Hands a scope, an optional context, a block and a mask to km.J and returns its Job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** kotlinx CoroutineScope.launch (defaults by mask). */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job = km.J(scope, context, block, mask)
}
