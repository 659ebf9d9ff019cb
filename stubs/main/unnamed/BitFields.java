// Stand-in for the packed-field helper's default value.
package unnamed;

public final class BitFields {
    public static final int defaultValue = 0;

    private BitFields() {
    }
}
