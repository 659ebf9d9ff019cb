// Stand-in for Compose's SpanStyle as span application reads it: weight (c), style (d), synthesis (e), family (f).
package unnamed;

public final class oa3 {
    public final f21 c;
    public final d21 d;
    public final e21 e;
    public final ig3 f;

    public oa3(f21 weight, d21 style, e21 synthesis, ig3 family) {
        this.c = weight;
        this.d = style;
        this.e = synthesis;
        this.f = family;
    }
}
