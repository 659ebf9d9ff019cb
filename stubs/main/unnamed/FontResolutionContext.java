// Stand-in for the font-resolution context a span is applied with (l: the typeface cache).
package unnamed;

public final class FontResolutionContext {
    public final Object l;

    public FontResolutionContext(TypefaceCache cache) {
        this.l = cache;
    }
}
