/*
 * Value object for a move-to path segment at a point; equality and hashing use only the two
 * coordinates.
 */
package unnamed;

public final class PathMoveTo extends PathSegment {
    public final float xPos;
    public final float yPos;

    public PathMoveTo(float xPos, float yPos) {
        super(3);
        this.xPos = xPos;
        this.yPos = yPos;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathMoveTo)) {
            return false;
        }
        PathMoveTo pathMoveTo = (PathMoveTo) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.xPos, pathMoveTo.xPos) == 0 && Float.compare(this.yPos, pathMoveTo.yPos) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.yPos) + (Float.hashCode(this.xPos) * 31);
    }

    @Override
    public final String toString() {
        return "MoveTo(x=" + this.xPos + ", y=" + this.yPos + ')';
    }
}
