// Stand-in for the persistent hash map's key iterator: a cursor per trie level, index the deepest one holding the next key.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TrieIterator implements Iterator<Object> {
    public static final int MAX_HEIGHT = 7;

    public final NodeIterator[] nodes;
    public int index;
    public boolean hasNextEntry = true;

    public TrieIterator(MutableNode root, NodeIterator[] nodes) {
        this.nodes = nodes;
        nodes[0].reset(root.buffer, 2 * root.entryCount());
        index = 0;
        ensureNextEntryIsReady();
    }

    private int moveToNextNodeWithData(int level) {
        if (nodes[level].hasNextKey()) {
            return level;
        }
        if (nodes[level].hasNextNode()) {
            MutableNode node = nodes[level].currentNode();
            if (level == MAX_HEIGHT - 1) {
                nodes[level + 1].reset(node.buffer, node.buffer.length);
            } else {
                nodes[level + 1].reset(node.buffer, 2 * node.entryCount());
            }
            return moveToNextNodeWithData(level + 1);
        }
        return -1;
    }

    private void ensureNextEntryIsReady() {
        if (nodes[index].hasNextKey()) {
            return;
        }
        for (int i = index; i >= 0; i--) {
            int result = moveToNextNodeWithData(i);
            if (result == -1 && nodes[i].hasNextNode()) {
                nodes[i].moveToNextNode();
                result = moveToNextNodeWithData(i);
            }
            if (result != -1) {
                index = result;
                return;
            }
            if (i > 0) {
                nodes[i - 1].moveToNextNode();
            }
            nodes[i].reset(new Object[0], 0);
        }
        hasNextEntry = false;
    }

    @Override
    public boolean hasNext() {
        return hasNextEntry;
    }

    @Override
    public Object next() {
        if (!hasNextEntry) {
            throw new NoSuchElementException();
        }
        Object key = nodes[index].nextKey();
        ensureNextEntryIsReady();
        return key;
    }
}
