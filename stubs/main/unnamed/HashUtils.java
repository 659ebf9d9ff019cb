// Stand-in for the persistent map's hash helper: the 5-bit slot of a hash at a shift.
package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    public static int bitIndex(int hash, int shift) {
        return (hash >> shift) & 31;
    }
}
