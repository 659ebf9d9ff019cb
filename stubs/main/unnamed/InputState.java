// Stand-in for the text field's input state a player hands to its input session.
package unnamed;

public class InputState {
}
