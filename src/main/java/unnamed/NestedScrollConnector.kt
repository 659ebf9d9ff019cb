/*
 * Routes fling velocities from a nested-scroll child to its parent node. Each dispatch looks up
 * the nearest attached ancestor of headNode, and the post-fling dispatch falls back to tailNode.
 * coroutineScope is read through scopeDelegate, which reads the scope field unless it is replaced.
 */
package unnamed

import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

class NestedScrollConnector {

    /**
     * Replacing this lambda changes where coroutineScope gets its scope, so the scope field is
     * then ignored.
     */
    var scopeDelegate: () -> CoroutineScope? = {
        scope
    }
    var headNode: NestedScrollNode? = null
    var tailNode: NestedScrollNode? = null
    var scope: CoroutineScope? = null

    // Nearest attached ancestor with the same node type and traverse key.
    private fun NestedScrollNode?.findAncestor(): NestedScrollNode? =
        if (this != null && isAttached) findNearestAncestor() else null

    /**
     * Returns Velocity.Zero when headNode is null, is detached or has no matching ancestor, so
     * nothing is treated as consumed before the fling.
     */
    suspend fun dispatchPreFling(available: Velocity): Velocity {
        var result = Velocity.Zero
        headNode.findAncestor()?.run { result = onPreFling(available) }
        return result
    }

    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        var post = Velocity.Zero
        val ancestor = headNode.findAncestor()
        if (ancestor != null) {
            post = ancestor.onPostFling(consumed, available)
        } else {
            // Without an attached ancestor the last known parent gets the fling.
            post = tailNode?.onPostFling(consumed, available) ?: Velocity.Zero
        }
        return post
    }

    /**
     * Throws while scopeDelegate yields null, which with the default delegate means scope is still
     * unset.
     */
    val coroutineScope: CoroutineScope
        get() = scopeDelegate()
            ?: throw IllegalStateException(
                "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
            )
}
