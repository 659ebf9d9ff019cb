// Stand-in: the segment pool under the name InputStreamSource calls it by.
package unnamed;

public final class SegmentRecycler {
    private SegmentRecycler() {
    }

    public static void recycle(BufferSegment segment) {
        SegmentPool.recycle(segment);
    }
}
