// Stand-in for Compose's IntSize: width and height packed into one long.
package unnamed;

public final class PackedSize {
    public final int width;
    public final int height;

    public PackedSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public long toPackedLong() {
        return ((long) width << 32) | (height & 0xffffffffL);
    }
}
