// Stand-in for the message helper: the prefix followed by the value.
package unnamed;

public final class Messages {
    private Messages() {
    }

    public static String withValue(long value, String prefix) {
        return prefix + value;
    }
}
