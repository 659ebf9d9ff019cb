// Stand-in for Compose UI's TraversableNode: a node found by ancestor searches through its traversal key.
package unnamed

interface TraversableNode {
    val traversalKey: Any
}
