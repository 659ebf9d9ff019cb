/*
 * Modifier node that links a nested scroll connection into a chain of ancestor nodes that have the
 * same exact class and traversal key. Each scroll and fling callback first finds the nearest such
 * ancestor by walking up modifier chains and layout nodes, then splits the delta between that
 * ancestor and its own connection. Pre-phase callbacks let the ancestor consume first and pass the
 * remainder to this node's connection. Post-phase callbacks let this connection consume first and
 * pass what is left upward, and both return the sum. Attach and detach update the dispatcher's
 * head node, tail node and coroutine scope, and onDetach remembers the ancestor so onPostFling can
 * still reach it after the node leaves the tree.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * connection is mutable and is read again on every callback, so replacing it takes effect on the
 * next scroll or fling.
 */
class NestedScrollNode(
    var connection: NestedScrollConnection,
    dispatcher: NestedScrollConnector?
) : ModifierNodeBase(), TraversableNode, NestedScrollConnection {
    var dispatcher: NestedScrollConnector
    /**
     * Returned as traversalKey. Two nodes match in the ancestor search only if these keys are
     * equal and both are exactly NestedScrollNode.
     */
    val nodeName: String = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"
    /**
     * Set only in onDetach and cleared in onAttach. onPostFling reads it, and only while the node
     * is detached.
     */
    var ancestor: NestedScrollNode? = null

    override val traversalKey: Any
        get() = nodeName

    /**
     * A null dispatcher is replaced by a private connector, so dispatcher is never null after
     * construction.
     */
    init {
        this.dispatcher = dispatcher ?: NestedScrollConnector()
    }

    /**
     * Makes this node the dispatcher's head and clears the tail and the remembered ancestor, so
     * state from an earlier detach does not carry over. The dispatcher's scope becomes this node's
     * coroutineScope.
     */
    override fun onAttach() {
        this.dispatcher.headNode = this
        this.dispatcher.tailNode = null
        this.ancestor = null
        this.dispatcher.scopeDelegate = ScopeProvider(10, this)
        this.dispatcher.scope = coroutineScope
    }

    /**
     * Records the nearest ancestor found by the traversal callback as both the remembered ancestor
     * and the dispatcher's tail.
     */
    override fun onDetach() {
        val ref = ObjectRef()
        TraversalUtils.traverseAncestors(this, TraversalCallback(2, ref))
        val nn = ref.element as NestedScrollNode?
        this.ancestor = nn
        this.dispatcher.tailNode = this.ancestor
        // The head is cleared only if it still points here, so a node that has since attached to
        // the same dispatcher keeps its place.
        if (this.dispatcher.headNode === this) {
            this.dispatcher.headNode = null
        }
    }

    /**
     * Returns the nearest matching ancestor's scope if that scope is active, and otherwise the
     * dispatcher's own scope. Because the ancestor call recurses, an active scope from the
     * outermost node in the chain wins. When this node is detached the search is skipped and only
     * the dispatcher scope is considered.
     */
    fun getNestedCoroutineScope(): CoroutineScope? {
        var result: NestedScrollNode? = null
        if (isAttached) {
            if (!node.isAttached) {
                Preconditions.fail("visitAncestors called on an unattached node")
            }
            // Walk up the tree looking for the nearest NestedScrollNode with the same traversal key.
            var child: ModifierNodeBase? = node.parent
            var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(this)
            var result2: TraversableNode? = null
            // Layout nodes are visited from this one up to the root, and the labeled break leaves
            // every loop at the first match.
            search@ while (layoutNode != null) {
                // A layout node whose chain lacks bit 262144 in aggregateChildKindSet is skipped
                // without scanning its entries.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 262144) != 0) {
                    // Entries are walked toward the head through parent, so the closest entry is
                    // checked first.
                    while (child != null) {
                        if ((child.kindSet and 262144) != 0) {
                            var property: ModifierNodeBase? = child
                            var stack: MutableVector<ModifierNodeBase>? = null
                            while (property != null) {
                                if (property is TraversableNode) {
                                    // The class check is exact, so a subclass of NestedScrollNode
                                    // with the same key is not matched.
                                    if (this.traversalKey == property.traversalKey &&
                                        NestedScrollNode::class.java === property.javaClass
                                    ) {
                                        result2 = property
                                        break@search
                                    }
                                } else if ((property.kindSet and 262144) != 0 && property is DelegatingNode) {
                                    var count = 0
                                    var delegate = property.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 262144) != 0) {
                                            count++
                                            if (count == 1) {
                                                property = delegate
                                            } else {
                                                // The stack is created, with room for 16, only when
                                                // a second qualifying delegate appears. The pending
                                                // first delegate is pushed along with it.
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNodeBase>(arrayOfNulls(16))
                                                }
                                                if (property != null) {
                                                    stack.add(property)
                                                    property = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Once a node is exhausted, the next pending delegate is popped. A
                                // null result ends the scan of this entry.
                                property = NodeUtils.popOrNull(stack)
                            }
                        }
                        child = child.parent
                    }
                }
                // Moving to the parent layout node restarts the scan from the tail of that node's
                // chain.
                layoutNode = layoutNode.parent
                child = layoutNode?.nodes?.tail
            }
            result = result2 as NestedScrollNode?
        }
        val s = result?.getNestedCoroutineScope()
        if (s != null && NodeUtils.isActive(s)) {
            return s
        }
        val dispatcherScope = this.dispatcher.scope
        if (dispatcherScope != null) {
            return dispatcherScope
        }
        // Reached when there is neither an active ancestor scope nor a dispatcher scope. Null is
        // returned if fail returns.
        ErrorLog.fail(
            "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        )
        return null
    }

    /**
     * This node's connection consumes first. The ancestor then sees consumed increased by that
     * amount and available reduced by it. Example: consumed (0,20), available (0,80) and own
     * consumption (0,30) give the ancestor consumed (0,50) and available (0,50). If the ancestor
     * takes (0,10), the result is (0,40).
     */
    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        val selfConsumed: Long = this.connection.onPostScroll(source, consumed, available)
        // Offsets travel as packed Long values and are combined only through the Offsets helpers.
        val delta: Long = Offsets.plus(consumed, selfConsumed)
        var parent: NestedScrollNode? = null
        if (isAttached) {
            if (!node.isAttached) {
                Preconditions.fail("visitAncestors called on an unattached node")
            }
            // Walk up the tree looking for the nearest NestedScrollNode with the same traversal key.
            var child: ModifierNodeBase? = node.parent
            var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(this)
            var result: TraversableNode? = null
            search@ while (layoutNode != null) {
                if ((layoutNode.nodes.head.aggregateChildKindSet and 262144) != 0) {
                    while (child != null) {
                        if ((child.kindSet and 262144) != 0) {
                            var property: ModifierNodeBase? = child
                            var stack: MutableVector<ModifierNodeBase>? = null
                            while (property != null) {
                                if (property is TraversableNode) {
                                    if (this.traversalKey == property.traversalKey &&
                                        NestedScrollNode::class.java === property.javaClass
                                    ) {
                                        result = property
                                        break@search
                                    }
                                } else if ((property.kindSet and 262144) != 0 && property is DelegatingNode) {
                                    var count = 0
                                    var delegate = property.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 262144) != 0) {
                                            count++
                                            if (count == 1) {
                                                property = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNodeBase>(arrayOfNulls(16))
                                                }
                                                if (property != null) {
                                                    stack.add(property)
                                                    property = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                property = NodeUtils.popOrNull(stack)
                            }
                        }
                        child = child.parent
                    }
                }
                layoutNode = layoutNode.parent
                child = layoutNode?.nodes?.tail
            }
            // Null when the node is detached or when no layout node up to the root holds a
            // matching node.
            parent = result as NestedScrollNode?
        }
        // With no ancestor, the result is only this node's own consumption.
        val parentConsumed = parent?.onPostScroll(
            source,
            delta,
            Offsets.minus(available, selfConsumed)
        ) ?: 0L
        return Offsets.plus(selfConsumed, parentConsumed)
    }

    /**
     * The ancestor goes first, and this connection gets the leftover velocity. Example: available
     * (0,1000) and an ancestor that consumes (0,400) leave the connection (0,600). If the
     * connection consumes (0,100), the method returns (0,500).
     */
    override suspend fun onPreFling(available: Long): Velocity {
        var parent: NestedScrollNode? = null
        if (isAttached) {
            if (!node.isAttached) {
                Preconditions.fail("visitAncestors called on an unattached node")
            }
            // Walk up the tree looking for the nearest NestedScrollNode with the same traversal key.
            var child: ModifierNodeBase? = node.parent
            var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(this)
            var result: TraversableNode? = null
            search@ while (layoutNode != null) {
                if ((layoutNode.nodes.head.aggregateChildKindSet and 262144) != 0) {
                    while (child != null) {
                        if ((child.kindSet and 262144) != 0) {
                            var property: ModifierNodeBase? = child
                            var stack: MutableVector<ModifierNodeBase>? = null
                            while (property != null) {
                                if (property is TraversableNode) {
                                    if (this.traversalKey == property.traversalKey &&
                                        NestedScrollNode::class.java === property.javaClass
                                    ) {
                                        result = property
                                        break@search
                                    }
                                } else if ((property.kindSet and 262144) != 0 && property is DelegatingNode) {
                                    var count = 0
                                    var delegate = property.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 262144) != 0) {
                                            count++
                                            if (count == 1) {
                                                property = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNodeBase>(arrayOfNulls(16))
                                                }
                                                if (property != null) {
                                                    stack.add(property)
                                                    property = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                property = NodeUtils.popOrNull(stack)
                            }
                        }
                        child = child.parent
                    }
                }
                layoutNode = layoutNode.parent
                child = layoutNode?.nodes?.tail
            }
            parent = result as NestedScrollNode?
        }
        // The ancestor's call recurses, so the outermost node in the chain consumes before any
        // inner one.
        val parentConsumed: Long = if (parent == null) 0L else parent.onPreFling(available).packedValue
        val selfConsumed = this.connection.onPreFling(Velocity.minus(available, parentConsumed))
        return Velocity(Velocity.plus(parentConsumed, selfConsumed.packedValue))
    }

    /**
     * Unlike the other callbacks, a detached node still forwards to the ancestor remembered in
     * onDetach, so a fling that ends after removal still reaches the outer chain.
     */
    override suspend fun onPostFling(consumed: Long, available: Long): Velocity {
        val selfConsumed: Long = this.connection.onPostFling(consumed, available).packedValue
        val parent: NestedScrollNode?
        if (isAttached) {
            if (!node.isAttached) {
                Preconditions.fail("visitAncestors called on an unattached node")
            }
            // Walk up the tree looking for the nearest NestedScrollNode with the same traversal key.
            var child: ModifierNodeBase? = node.parent
            var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(this)
            var result: TraversableNode? = null
            search@ while (layoutNode != null) {
                if ((layoutNode.nodes.head.aggregateChildKindSet and 262144) != 0) {
                    while (child != null) {
                        if ((child.kindSet and 262144) != 0) {
                            var property: ModifierNodeBase? = child
                            var stack: MutableVector<ModifierNodeBase>? = null
                            while (property != null) {
                                if (property is TraversableNode) {
                                    if (this.traversalKey == property.traversalKey &&
                                        NestedScrollNode::class.java === property.javaClass
                                    ) {
                                        result = property
                                        break@search
                                    }
                                } else if ((property.kindSet and 262144) != 0 && property is DelegatingNode) {
                                    var count = 0
                                    var delegate = property.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 262144) != 0) {
                                            count++
                                            if (count == 1) {
                                                property = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNodeBase>(arrayOfNulls(16))
                                                }
                                                if (property != null) {
                                                    stack.add(property)
                                                    property = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                property = NodeUtils.popOrNull(stack)
                            }
                        }
                        child = child.parent
                    }
                }
                layoutNode = layoutNode.parent
                child = layoutNode?.nodes?.tail
            }
            parent = result as NestedScrollNode?
        } else {
            // Detached: fall back to the ancestor remembered in onDetach.
            parent = ancestor
        }
        // The ancestor receives consumed plus this node's share and available minus it, and the
        // return value adds both shares.
        val parentConsumed: Long = if (parent == null) {
            0L
        } else {
            parent.onPostFling(
                Velocity.plus(consumed, selfConsumed),
                Velocity.minus(available, selfConsumed)
            ).packedValue
        }
        return Velocity(Velocity.plus(selfConsumed, parentConsumed))
    }

    /**
     * The ancestor consumes first, and this connection then gets available minus that amount.
     * Example: with available (0,100), the ancestor takes (0,30), the connection sees (0,70) and
     * takes (0,50), and the result is (0,80).
     */
    override fun onPreScroll(source: Int, available: Long): Long {
        var parent: NestedScrollNode? = null
        if (isAttached) {
            if (!node.isAttached) {
                Preconditions.fail("visitAncestors called on an unattached node")
            }
            // Walk up the tree looking for the nearest NestedScrollNode with the same traversal key.
            var child: ModifierNodeBase? = node.parent
            var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(this)
            var result: TraversableNode? = null
            search@ while (layoutNode != null) {
                if ((layoutNode.nodes.head.aggregateChildKindSet and 262144) != 0) {
                    while (child != null) {
                        if ((child.kindSet and 262144) != 0) {
                            var property: ModifierNodeBase? = child
                            var stack: MutableVector<ModifierNodeBase>? = null
                            while (property != null) {
                                if (property is TraversableNode) {
                                    if (this.traversalKey == property.traversalKey &&
                                        NestedScrollNode::class.java === property.javaClass
                                    ) {
                                        result = property
                                        break@search
                                    }
                                } else if ((property.kindSet and 262144) != 0 && property is DelegatingNode) {
                                    var count = 0
                                    var delegate = property.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 262144) != 0) {
                                            count++
                                            if (count == 1) {
                                                property = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNodeBase>(arrayOfNulls(16))
                                                }
                                                if (property != null) {
                                                    stack.add(property)
                                                    property = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                property = NodeUtils.popOrNull(stack)
                            }
                        }
                        child = child.parent
                    }
                }
                layoutNode = layoutNode.parent
                child = layoutNode?.nodes?.tail
            }
            parent = result as NestedScrollNode?
        }
        // A null ancestor, which includes every detached node, contributes zero, so the connection
        // sees the full available delta.
        val parentConsumed = parent?.onPreScroll(source, available) ?: 0L
        return Offsets.plus(
            parentConsumed,
            this.connection.onPreScroll(source, Offsets.minus(available, parentConsumed))
        )
    }
}
