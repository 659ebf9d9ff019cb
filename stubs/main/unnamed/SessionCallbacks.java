// Stand-in for the callbacks a platform input session reports to: edit commands reach the edit handler while the session is current.
package unnamed;

public final class SessionCallbacks {
    public final InputState inputState;
    public final InputHandler editHandler;
    public final ObjectHolder sessionHolder;

    public SessionCallbacks(InputState inputState, InputHandler editHandler, ObjectHolder sessionHolder) {
        this.inputState = inputState;
        this.editHandler = editHandler;
        this.sessionHolder = sessionHolder;
    }
}
