package unnamed

/** Kind 2: keeps the first ancestor visited in [ref] and ends the traversal. */
class TraversalCallback(@JvmField val kind: Int, private val ref: ObjectRef) : (TraversableNode) -> Boolean {
    override fun invoke(node: TraversableNode): Boolean {
        ref.element = node
        return false
    }
}
