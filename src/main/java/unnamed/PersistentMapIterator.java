/*
 * Fail-fast iterator over a mutable trie map builder that also supports remove. It walks the
 * per-level node iterators from its superclass and records the key it last returned. Before each
 * next and remove it compares the builder's modCount with its own snapshot. After a removal it
 * rebuilds its path from the root to the next key, since the trie may have changed shape.
 */
package unnamed;

public class PersistentMapIterator extends TrieIterator {
    public Object currentKey;
    /**
     * True only between a next and the remove that follows it.
     */
    public boolean canRemove;
    public final TrieMapBuilder map;
    public int expectedModCount;

    public PersistentMapIterator(TrieMapBuilder map, NodeIterator[] nodeIterators) {
        super(map.root, nodeIterators);
        this.map = map;
        this.expectedModCount = map.modCount;
    }

    /**
     * Rebuilds the path to key. Each level uses 5 more hash bits and positions that level's
     * iterator on the key's slot, or on the child to descend into.
     */
    public final void descend(int hash, MutableNode node, Object key, int level) {
        int shift = level * 5;
        NodeIterator[] nodes = this.nodes;
        // From level 7 on, the shift of 35 is past the 32-bit hash. Here the key must be present
        // in the node, and the scan steps by 2 over key-value pairs.
        if (shift > 30) {
            // Past the deepest level keys collide, so the node's entries are scanned linearly.
            NodeIterator nodeIterator = nodes[level];
            Object[] buffer = node.buffer;
            nodeIterator.reset(buffer, buffer.length, 0);
            while (true) {
                NodeIterator current = nodes[level];
                if (Equality.areEqual(current.entries[current.position], key)) {
                    break;
                }
                nodes[level].position += 2;
            }
            this.index = level;
            return;
        }
        int bit = 1 << HashUtils.bitIndex(hash, shift);
        if (node.hasKey(bit)) {
            int keyIndex = node.keyIndex(bit);
            // The range covers the bitmap's key-value entries, two slots per set bit.
            nodes[level].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, keyIndex);
            this.index = level;
            return;
        }
        int childIndex = node.childIndex(bit);
        MutableNode child = node.childAt(childIndex);
        nodes[level].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, childIndex);
        descend(hash, child, key, level + 1);
    }

    @Override
    public final Object next() {
        if (this.map.modCount == this.expectedModCount) {
            if (this.hasNextEntry) {
                NodeIterator nodeIterator = this.nodes[this.index];
                // The key is read before super.next advances, so remove knows which key was
                // returned.
                this.currentKey = nodeIterator.entries[nodeIterator.position];
                this.canRemove = true;
                return super.next();
            }
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        ErrorLog.throwConcurrentModification();
        return null;
    }

    @Override
    public final void remove() {
        if (this.map.modCount != this.expectedModCount) {
            ErrorLog.throwConcurrentModification();
        }
        if (this.canRemove) {
            boolean hasNextEntry = this.hasNextEntry;
            TrieMapBuilder map = this.map;
            if (hasNextEntry) {
                if (!hasNextEntry) {
                    IteratorErrors.throwNoSuchElement();
                    return;
                }
                NodeIterator nodeIterator = this.nodes[this.index];
                // The next key is captured before the removal, because its position can move.
                Object nextKey = nodeIterator.entries[nodeIterator.position];
                Object removedKey = this.currentKey;
                MutableCasts.asMutableMap(map).remove(removedKey);
                // Re-position on the upcoming key after the structure changed.
                descend(nextKey != null ? nextKey.hashCode() : 0, map.root, nextKey, 0);
            } else {
                Object removedKey = this.currentKey;
                MutableCasts.asMutableMap(map).remove(removedKey);
            }
            this.currentKey = null;
            this.canRemove = false;
            // Resyncing the snapshot keeps this iterator's own removal from tripping the
            // concurrent-modification check.
            this.expectedModCount = map.modCount;
            return;
        }
        // A remove without a preceding next, or a second remove in a row, fails with an
        // illegal-state error.
        Checks.failIllegalState();
    }
}
