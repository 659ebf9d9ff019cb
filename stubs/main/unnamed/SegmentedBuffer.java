// Stand-in for Okio's Buffer as sources write into it: a circular list of pooled segments and the byte count.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class SegmentedBuffer {
    public BufferSegment head;
    public long size;

    /** The tail segment if it has room for minimumCapacity bytes, else a new one from the pool. */
    public BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > BufferSegment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (head == null) {
            BufferSegment result = SegmentPool.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minimumCapacity > BufferSegment.SIZE || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    /** Reads every buffered byte out, recycling the segments. */
    public byte[] readByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (head != null) {
            BufferSegment segment = head;
            out.write(segment.data, segment.pos, segment.limit - segment.pos);
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
        size = 0L;
        return out.toByteArray();
    }
}
