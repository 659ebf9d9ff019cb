/*
 * Gives Java callers static access to launching a coroutine and to wrapping an array as a list.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** kotlinx launch (defaults by mask) and kotlin's listOf(vararg). */
object KotlinSupport {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job = km.J(scope, context, block, mask)

    /**
     * The list is backed by the array without a copy, so later writes to the array show through,
     * and its size cannot change.
     */
    @JvmStatic
    fun listOf(elements: Array<out Any?>): List<Any?> = elements.asList()
}
