package unnamed;

// Stand-in for Compose's TextStyle: colour, size, weight, letter spacing, line height and family.
public final class TextStyle {
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final long letterSpacing;
    public final long lineHeight;
    public final FontFamily fontFamily;

    public TextStyle(long color, long fontSize, FontWeight fontWeight, long letterSpacing, long align, long lineHeight,
            FontFamily fontFamily, int defaults) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
    }

    /** copy: zero or null arguments keep the base style's value. */
    public static TextStyle a(TextStyle base, long color, long fontSize, FontWeight fontWeight, Object fontStyle, long letterSpacing,
            long lineHeight, Object textAlign, int defaults) {
        // fontStyle and textAlign are dropped here, while Compose's copy applies a given font
        // style and text alignment.
        return new TextStyle(color != 0L ? color : base.color, fontSize != 0L ? fontSize : base.fontSize,
                fontWeight != null ? fontWeight : base.fontWeight, letterSpacing != 0L ? letterSpacing : base.letterSpacing,
                0L, lineHeight != 0L ? lineHeight : base.lineHeight, base.fontFamily, defaults);
    }
}
