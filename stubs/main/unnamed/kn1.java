// Stand-in for the font-resolution context a span is applied with (l: the typeface cache).
package unnamed;

public final class kn1 {
    public final Object l;

    public kn1(ga cache) {
        this.l = cache;
    }
}
