// Stand-in for the helper that reads a ValueSource when asked.
package unnamed;

public final class ValueSources {
    private ValueSources() {
    }

    public static Object obtain(ValueSource source) {
        return source.read();
    }
}
