// Stand-in for the image source a fetch produced: the file or stream it reads from.
package unnamed;

public final class SourceRef {
    public final String location;

    public SourceRef(String location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SourceRef && location.equals(((SourceRef) other).location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public String toString() {
        return "SourceRef(" + location + ")";
    }
}
