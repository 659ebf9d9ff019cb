// Stand-in for Compose's ColorSpaces: the named colour spaces under short field names.
package unnamed;

public final class ColorSpaces {
    public static final ColorSpaceBase e = new ColorSpaceBase("sRGB IEC61966-2.1", 0);
    public static final ColorSpaceBase f = new ColorSpaceBase("sRGB IEC61966-2.1 (Linear)", 1);
    public static final ColorSpaceBase g = new ColorSpaceBase("scRGB-nl IEC 61966-2-2:2003", 2);
    public static final ColorSpaceBase h = new ColorSpaceBase("scRGB IEC 61966-2-2:2003", 3);
    public static final ColorSpaceBase i = new ColorSpaceBase("Rec. ITU-R BT.709-5", 4);
    public static final ColorSpaceBase j = new ColorSpaceBase("Rec. ITU-R BT.2020-1", 5);
    public static final ColorSpaceBase k = new ColorSpaceBase("SMPTE RP 431-2-2007 DCI (P3)", 6);
    public static final ColorSpaceBase l = new ColorSpaceBase("Display P3", 7);
    public static final ColorSpaceBase m = new ColorSpaceBase("NTSC (1953)", 8);
    public static final ColorSpaceBase n = new ColorSpaceBase("SMPTE-C RGB", 9);
    public static final ColorSpaceBase o = new ColorSpaceBase("Adobe RGB (1998)", 10);
    public static final ColorSpaceBase p = new ColorSpaceBase("ROMM RGB ISO 22028-2:2013", 11);
    public static final ColorSpaceBase q = new ColorSpaceBase("SMPTE ST 2065-1:2012 ACES", 12);
    public static final ColorSpaceBase r = new ColorSpaceBase("Academy S-2014-004 ACEScg", 13);
    public static final ColorSpaceBase s = new ColorSpaceBase("Generic XYZ", 14);
    public static final ColorSpaceBase t = new ColorSpaceBase("Generic L*a*b*", 15);
    public static final ColorSpaceBase bt2020Hlg = new ColorSpaceBase("Hybrid Log Gamma encoding", 16);
    public static final ColorSpaceBase bt2020Pq = new ColorSpaceBase("Perceptual Quantizer encoding", 17);

    /**
     * Each entry holds only a name and an id, while Compose's colour spaces also carry primaries,
     * white point and transfer functions.
     */
    private ColorSpaces() {
    }
}
