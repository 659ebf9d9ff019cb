// Stand-in for Media3's codec info: the codec name and whether it is secure.
package unnamed;

public class CodecInfo {
    public final String name;
    public final boolean secure;

    public CodecInfo(String name, boolean secure) {
        this.name = name;
        this.secure = secure;
    }
}
