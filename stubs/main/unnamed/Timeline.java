// Stand-in for Compose's TextInputService: the platform delegate and the current session.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class Timeline {
    public final InputServiceDelegate delegate;
    public final AtomicReference<InputSession> sessionRef = new AtomicReference<>();

    public Timeline(InputServiceDelegate delegate) {
        this.delegate = delegate;
    }
}
