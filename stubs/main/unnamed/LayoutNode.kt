// Stand-in for Compose UI's LayoutNode: a tree of layout nodes, each holding a chain of modifier nodes.
package unnamed

class LayoutNode @JvmOverloads constructor(
    val parent: LayoutNode? = null,
    val density: Density = Density(1f),
    owner: Owner? = null,
) {
    val owner: Owner = owner ?: parent?.owner ?: Owner()
    val nodes = NodeChain()

    /** Links [modifiers] head to tail under the chain's sentinel head and attaches them in order. */
    fun attach(vararg modifiers: ModifierNodeBase) {
        var previous: ModifierNodeBase = nodes.head
        for (modifier in modifiers) {
            modifier.parent = previous
            previous.child = modifier
            modifier.layoutNode = this
            previous = modifier
        }
        nodes.tail = previous
        updateKinds()
        for (modifier in modifiers) modifier.markAttached(this)
    }

    /** Detaches the chain from tail to head, as the toolkit does. */
    fun detach() {
        var current: ModifierNodeBase? = nodes.tail
        while (current != null && current !== nodes.head) {
            if (current.isAttached) current.markDetached()
            current = current.parent
        }
    }

    /** Each node's aggregate covers its own kinds and those of every node after it. */
    fun updateKinds() {
        var aggregate = 0
        var current: ModifierNodeBase? = nodes.tail
        while (current != null) {
            aggregate = aggregate or current.kindSet
            current.aggregateChildKindSet = aggregate
            current = current.parent
        }
    }
}

/** The modifier nodes of one layout node: head is a sentinel before the first, tail the last. */
class NodeChain {
    val head: ModifierNodeBase = ModifierNodeBase()
    var tail: ModifierNodeBase = head
}

/** Stand-in for Compose UI's Owner: what a node reads from the window it lives in. */
class Owner(val viewConfiguration: ViewConfig = ViewConfig())

/** Stand-in for Compose UI's ViewConfiguration (times in ms, sizes in dp). */
open class ViewConfig(
    val longPressTimeoutMillis: Long = 400L,
    val touchSlop: Float = 8f,
    private val minimumTouchTargetSize: Long = Velocity.of(48f, 48f),
) {
    fun touchTargetSize(): Long = minimumTouchTargetSize
}
