// Stand-in for the persistent hash map's trie node: key/value pairs for the bits of bitmap first, then children (last first) for nodeMap.
package unnamed;

public final class MutableNode {
    public final int bitmap;
    public final int nodeMap;
    public final Object[] buffer;

    public MutableNode(int bitmap, int nodeMap, Object[] buffer) {
        this.bitmap = bitmap;
        this.nodeMap = nodeMap;
        this.buffer = buffer;
    }

    public boolean hasKey(int bit) {
        return (bitmap & bit) != 0;
    }

    public boolean hasChild(int bit) {
        return (nodeMap & bit) != 0;
    }

    public int keyIndex(int bit) {
        return 2 * Integer.bitCount(bitmap & (bit - 1));
    }

    public int childIndex(int bit) {
        return buffer.length - 1 - Integer.bitCount(nodeMap & (bit - 1));
    }

    public MutableNode childAt(int index) {
        return (MutableNode) buffer[index];
    }

    public int entryCount() {
        return Integer.bitCount(bitmap);
    }
}
