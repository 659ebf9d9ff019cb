// Stand-in for a text input callback (edit commands, IME actions).
package unnamed;

public interface InputHandler {
    Object invoke(Object value);
}
