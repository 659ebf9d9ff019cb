// Stand-in for the change-list target NoOpSignal flushes.
package unnamed;

public interface SignalSink {
    void flush();
}
