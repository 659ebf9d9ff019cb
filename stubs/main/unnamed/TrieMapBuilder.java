// Stand-in for the persistent hash map builder: a hash trie (5 bits a level, collisions at level 7) with a modification count.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TrieMapBuilder extends AbstractMap<Object, Object> {
    public MutableNode root = new MutableNode(0, 0, new Object[0]);
    public int modCount;
    private int size;

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return find(root, hash(key), key, 0) != null;
    }

    @Override
    public Object get(Object key) {
        Object[] slot = find(root, hash(key), key, 0);
        return slot == null ? null : slot[0];
    }

    @Override
    public Object put(Object key, Object value) {
        Object[] previous = new Object[1];
        boolean[] added = new boolean[1];
        // Each put here builds new nodes along the key's path and replaces the root, while the
        // library's builder edits the nodes it owns in place.
        root = put(root, hash(key), key, value, 0, previous, added);
        if (added[0]) {
            size++;
        }
        modCount++;
        return previous[0];
    }

    @Override
    public Object remove(Object key) {
        Object[] slot = find(root, hash(key), key, 0);
        if (slot == null) {
            return null;
        }
        root = remove(root, hash(key), key, 0);
        size--;
        modCount++;
        return slot[0];
    }

    /** A key iterator that removes through this map and fails after changes made elsewhere. */
    public Iterator<Object> keyIterator() {
        NodeIterator[] path = new NodeIterator[TrieIterator.MAX_HEIGHT + 1];
        for (int i = 0; i < path.length; i++) {
            path[i] = new NodeIterator();
        }
        return new PersistentMapIterator(this, path);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                Iterator<Object> keys = keyIterator();
                return new Iterator<Map.Entry<Object, Object>>() {
                    @Override
                    public boolean hasNext() {
                        return keys.hasNext();
                    }

                    @Override
                    public Map.Entry<Object, Object> next() {
                        Object key = keys.next();
                        // These entries are immutable, so setValue throws
                        // UnsupportedOperationException, whereas the library's builder entries
                        // write a new value through to the map.
                        return new SimpleImmutableEntry<>(key, get(key));
                    }

                    @Override
                    public void remove() {
                        keys.remove();
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    private static int hash(Object key) {
        return key != null ? key.hashCode() : 0;
    }

    /** A one-element array holding the key's value, or null when the key is absent. */
    private static Object[] find(MutableNode node, int hash, Object key, int shift) {
        if (shift > 30) {
            for (int i = 0; i < node.buffer.length; i += 2) {
                if (Objects.equals(node.buffer[i], key)) {
                    return new Object[] {node.buffer[i + 1]};
                }
            }
            return null;
        }
        int bit = 1 << HashUtils.bitIndex(hash, shift);
        if (node.hasKey(bit)) {
            int i = node.keyIndex(bit);
            return Objects.equals(node.buffer[i], key) ? new Object[] {node.buffer[i + 1]} : null;
        }
        if (node.hasChild(bit)) {
            return find(node.childAt(node.childIndex(bit)), hash, key, shift + 5);
        }
        return null;
    }

    private static Object[] insert(Object[] buffer, int index, Object... items) {
        Object[] result = new Object[buffer.length + items.length];
        System.arraycopy(buffer, 0, result, 0, index);
        System.arraycopy(items, 0, result, index, items.length);
        System.arraycopy(buffer, index, result, index + items.length, buffer.length - index);
        return result;
    }

    private static Object[] delete(Object[] buffer, int index, int count) {
        Object[] result = new Object[buffer.length - count];
        System.arraycopy(buffer, 0, result, 0, index);
        System.arraycopy(buffer, index + count, result, index, buffer.length - index - count);
        return result;
    }

    private static MutableNode makeNode(int hash1, Object key1, Object value1, int hash2, Object key2, Object value2, int shift) {
        if (shift > 30) {
            return new MutableNode(0, 0, new Object[] {key1, value1, key2, value2});
        }
        int index1 = HashUtils.bitIndex(hash1, shift);
        int index2 = HashUtils.bitIndex(hash2, shift);
        if (index1 != index2) {
            Object[] buffer = index1 < index2 ? new Object[] {key1, value1, key2, value2} : new Object[] {key2, value2, key1, value1};
            return new MutableNode((1 << index1) | (1 << index2), 0, buffer);
        }
        MutableNode child = makeNode(hash1, key1, value1, hash2, key2, value2, shift + 5);
        return new MutableNode(0, 1 << index1, new Object[] {child});
    }

    private static MutableNode put(MutableNode node, int hash, Object key, Object value, int shift, Object[] previous, boolean[] added) {
        if (shift > 30) {
            for (int i = 0; i < node.buffer.length; i += 2) {
                if (Objects.equals(node.buffer[i], key)) {
                    previous[0] = node.buffer[i + 1];
                    Object[] buffer = node.buffer.clone();
                    buffer[i + 1] = value;
                    return new MutableNode(0, 0, buffer);
                }
            }
            added[0] = true;
            return new MutableNode(0, 0, insert(node.buffer, node.buffer.length, key, value));
        }
        int bit = 1 << HashUtils.bitIndex(hash, shift);
        if (node.hasKey(bit)) {
            int i = node.keyIndex(bit);
            Object existing = node.buffer[i];
            if (Objects.equals(existing, key)) {
                previous[0] = node.buffer[i + 1];
                Object[] buffer = node.buffer.clone();
                buffer[i + 1] = value;
                return new MutableNode(node.bitmap, node.nodeMap, buffer);
            }
            added[0] = true;
            MutableNode child = makeNode(hash(existing), existing, node.buffer[i + 1], hash, key, value, shift + 5);
            Object[] buffer = delete(node.buffer, i, 2);
            int nodeMap = node.nodeMap | bit;
            int childIndex = buffer.length - Integer.bitCount(node.nodeMap & (bit - 1));
            return new MutableNode(node.bitmap ^ bit, nodeMap, insert(buffer, childIndex, child));
        }
        if (node.hasChild(bit)) {
            int childIndex = node.childIndex(bit);
            Object[] buffer = node.buffer.clone();
            buffer[childIndex] = put(node.childAt(childIndex), hash, key, value, shift + 5, previous, added);
            return new MutableNode(node.bitmap, node.nodeMap, buffer);
        }
        added[0] = true;
        return new MutableNode(node.bitmap | bit, node.nodeMap, insert(node.buffer, node.keyIndex(bit), key, value));
    }

    private static MutableNode remove(MutableNode node, int hash, Object key, int shift) {
        if (shift > 30) {
            for (int i = 0; i < node.buffer.length; i += 2) {
                if (Objects.equals(node.buffer[i], key)) {
                    return new MutableNode(0, 0, delete(node.buffer, i, 2));
                }
            }
            return node;
        }
        int bit = 1 << HashUtils.bitIndex(hash, shift);
        if (node.hasKey(bit)) {
            return new MutableNode(node.bitmap ^ bit, node.nodeMap, delete(node.buffer, node.keyIndex(bit), 2));
        }
        int childIndex = node.childIndex(bit);
        MutableNode child = remove(node.childAt(childIndex), hash, key, shift + 5);
        // Only a child left empty is dropped here; a child left with one entry stays a subnode,
        // whereas the library's trie moves such a lone entry up into the parent.
        if (child.buffer.length == 0) {
            return new MutableNode(node.bitmap, node.nodeMap ^ bit, delete(node.buffer, childIndex, 1));
        }
        Object[] buffer = node.buffer.clone();
        buffer[childIndex] = child;
        return new MutableNode(node.bitmap, node.nodeMap, buffer);
    }
}
