// Stand-in for the text field's input state (whether it has focus / shows the keyboard).
package unnamed;

public class InputState {
    public boolean hasFocus;
}
