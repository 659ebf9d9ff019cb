// Stand-in for Compose's platform window insets of one type mask, with a name.
package unnamed;

public class CodecEntry {
    public final int type;
    public final String name;

    public CodecEntry(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
