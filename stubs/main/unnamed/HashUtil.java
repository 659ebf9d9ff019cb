// Stand-in for the data-class hash step: adds a boolean's hash and multiplies by the factor.
package unnamed;

public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
