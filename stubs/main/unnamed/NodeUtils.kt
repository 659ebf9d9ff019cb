// Stand-in for Compose UI's node helpers (requireLayoutNode, requireOwner, the traversal stack, scope liveness).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

object NodeUtils {
    @JvmStatic
    fun requireLayoutNode(node: ModifierNodeBase): LayoutNode =
        node.layoutNode ?: node.node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun requireOwner(node: ModifierNodeBase): Owner = requireLayoutNode(node).owner

    @JvmStatic
    fun <T> popOrNull(stack: MutableVector<T>?): T? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}

typealias NodeLookup = NodeUtils

/**
 * Calls [block] for each ancestor of [node] (nearest first, delegates included) that is of the same
 * class and reports the same traversal key, until [block] returns false.
 */
fun traverseAncestorNodes(node: ModifierNodeBase, block: (TraversableNode) -> Boolean) {
    val key = (node as TraversableNode).traversalKey
    var child: ModifierNodeBase? = node.node.parent
    var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(node)
    fun visit(candidate: ModifierNodeBase): Boolean {
        if (candidate is TraversableNode && candidate.javaClass === node.javaClass && candidate.traversalKey == key) {
            return block(candidate)
        }
        if (candidate is DelegatingNode) {
            var delegate = candidate.delegate
            while (delegate != null) {
                if (!visit(delegate)) return false
                delegate = delegate.child
            }
        }
        return true
    }
    while (layoutNode != null) {
        while (child != null) {
            if (!visit(child)) return
            child = child.parent
        }
        layoutNode = layoutNode.parent
        child = layoutNode?.nodes?.tail
    }
}
