// Stand-in for Compose UI's node invalidation calls: counts each node's draw / node invalidations.
package unnamed

import java.util.WeakHashMap

object NodeUpdates {
    private val counts = WeakHashMap<Any, Int>()

    @JvmStatic
    fun invalidateDraw(node: Any) {
        synchronized(counts) { counts[node] = (counts[node] ?: 0) + 1 }
    }

    @JvmStatic
    fun invalidate(node: Any) = invalidateDraw(node)

    @JvmStatic
    fun invalidateNode(node: Any) = invalidateDraw(node)
}

typealias NodeInvalidation = NodeUpdates
