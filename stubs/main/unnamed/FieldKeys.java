// Stand-in for Media3's bundle field keys (Util.intToStringMaxRadix).
package unnamed;

public final class FieldKeys {
    private FieldKeys() {
    }

    public static String keyFor(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
