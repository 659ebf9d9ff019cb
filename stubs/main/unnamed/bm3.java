package unnamed;

// Stand-in for Compose's TextStyle: colour, size, weight, letter spacing, line height and family.
public final class bm3 {
    public final long color;
    public final long fontSize;
    public final f21 fontWeight;
    public final long letterSpacing;
    public final long lineHeight;
    public final xr1 fontFamily;

    public bm3(long color, long fontSize, f21 fontWeight, long letterSpacing, long align, long lineHeight,
            xr1 fontFamily, int defaults) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
    }

    /** copy: zero or null arguments keep the base style's value. */
    public static bm3 a(bm3 base, long color, long fontSize, f21 fontWeight, Object fontStyle, long letterSpacing,
            long lineHeight, Object textAlign, int defaults) {
        return new bm3(color != 0L ? color : base.color, fontSize != 0L ? fontSize : base.fontSize,
                fontWeight != null ? fontWeight : base.fontWeight, letterSpacing != 0L ? letterSpacing : base.letterSpacing,
                0L, lineHeight != 0L ? lineHeight : base.lineHeight, base.fontFamily, defaults);
    }
}
