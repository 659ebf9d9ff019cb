// Stand-in for a lazily read value source (DeferredValue reads it through ValueSources.obtain).
package unnamed;

public interface ValueSource {
    Object read();

    /** The value as the swipe detector reads it. */
    default Object value() {
        return read();
    }
}
