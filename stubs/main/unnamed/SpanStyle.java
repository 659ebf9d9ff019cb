// Stand-in for Compose's SpanStyle as span application reads it: weight (c), style (d), synthesis (e), family (f).
package unnamed;

public final class SpanStyle {
    public final FontWeight c;
    public final FontStyle d;
    public final FontSynthesis e;
    public final FontFamily f;

    public SpanStyle(FontWeight weight, FontStyle style, FontSynthesis synthesis, FontFamily family) {
        this.c = weight;
        this.d = style;
        this.e = synthesis;
        this.f = family;
    }
}
