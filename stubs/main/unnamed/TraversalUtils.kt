package unnamed

import android.view.View

// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner: the owner tagged on the view or its nearest parent.
object TraversalUtils {
    @JvmStatic
    fun get(view: View): Any? = findTagUp(view, 2131165370)

    /** Compose UI's traverseAncestors: nearest first, same class and traversal key, until the callback says false. */
    @JvmStatic
    fun traverseAncestors(node: TraversableNode, callback: (TraversableNode) -> Boolean) {
        traverseAncestorNodes(node as ModifierNodeBase, callback)
    }
}

/** The tag with this id on the view or, failing that, on its nearest parent view that has one. */
internal fun findTagUp(view: View, id: Int): Any? {
    var current: Any? = view
    while (current is View) {
        current.getTag(id)?.let { return it }
        current = current.parent
    }
    return null
}
