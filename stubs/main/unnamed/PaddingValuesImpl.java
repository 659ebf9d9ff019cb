package unnamed;

// Stand-in for Compose's fixed PaddingValues (start, top, end, bottom in dp).
public final class PaddingValuesImpl implements PaddingValues {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }

    public float start() {
        return a;
    }

    public float top() {
        return b;
    }

    public float end() {
        return c;
    }

    public float bottom() {
        return d;
    }

    @Override
    public String toString() {
        // This prints bare numbers, unlike Compose, which labels each side as start=, top=, end=
        // and bottom=.
        return "PaddingValues(" + a + ", " + b + ", " + c + ", " + d + ")";
    }
}
