// Stand-in for Compose's TextInputSession: open while it is its service's current session.
package unnamed;

public final class InputSession {
    public final Timeline timeline;
    public final InputServiceDelegate delegate;

    public InputSession(Timeline timeline, InputServiceDelegate delegate) {
        this.timeline = timeline;
        this.delegate = delegate;
    }

    public boolean isOpen() {
        return timeline.sessionRef.get() == this;
    }

    public void dispose() {
        if (timeline.sessionRef.compareAndSet(this, null)) {
            delegate.stop();
        }
    }
}
