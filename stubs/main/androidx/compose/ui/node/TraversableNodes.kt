// Stand-in for Compose UI's findNearestAncestor on traversable nodes.
package androidx.compose.ui.node

import unnamed.ModifierNodeBase
import unnamed.TraversableNode
import unnamed.traverseAncestorNodes

@Suppress("UNCHECKED_CAST")
fun <T : TraversableNode> T.findNearestAncestor(): T? {
    var found: T? = null
    traverseAncestorNodes(this as ModifierNodeBase) {
        found = it as T
        false
    }
    return found
}
