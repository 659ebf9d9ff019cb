/*
 * Signal handler whose only effect is flushing the connection; EMPTY is a shared instance built
 * with 0, 0 and 3.
 */
package unnamed;

public final class NoOpSignal extends SignalBase {
    public static final NoOpSignal EMPTY = new NoOpSignal(0, 0, 3);

    public NoOpSignal(int initialPriority, int location, int capacity) {
        super(initialPriority, location, capacity);
    }

    @Override
    public final void handle(SignalFrame config, SignalTag sink, SignalSink connection, SignalDetails data, SignalOptions exchange) {
        connection.flush();
    }
}
