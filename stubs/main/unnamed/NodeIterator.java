// Stand-in for the trie iterator's per-level cursor: the node's buffer, its entry part size and the position.
package unnamed;

public final class NodeIterator {
    public Object[] entries = new Object[0];
    public int dataSize;
    public int position;

    public void reset(Object[] buffer, int dataSize, int position) {
        this.entries = buffer;
        this.dataSize = dataSize;
        this.position = position;
    }

    public void reset(Object[] buffer, int dataSize) {
        reset(buffer, dataSize, 0);
    }

    public boolean hasNextKey() {
        return position < dataSize;
    }

    public boolean hasNextNode() {
        return position >= dataSize && position < entries.length;
    }

    public MutableNode currentNode() {
        return (MutableNode) entries[position];
    }

    public void moveToNextNode() {
        position++;
    }

    public Object nextKey() {
        Object key = entries[position];
        position += 2;
        return key;
    }
}
