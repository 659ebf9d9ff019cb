// Stand-in for Compose's legacy text-field state: edit processor, input state and handlers, and its input session.
package unnamed;

public class Player {
    public final UnitPipeline pipeline;
    public final InputState inputState;
    public final InputHandler editHandler;
    public final InputHandler actionHandler;
    public InputSession session;
    public boolean enabled = true;

    public Player(UnitPipeline pipeline, InputState inputState, InputHandler editHandler, InputHandler actionHandler) {
        this.pipeline = pipeline;
        this.inputState = inputState;
        this.editHandler = editHandler;
        this.actionHandler = actionHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
