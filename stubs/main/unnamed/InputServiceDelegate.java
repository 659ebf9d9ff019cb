// Stand-in for the platform text input service: starts input for a value with options and callbacks.
package unnamed;

public interface InputServiceDelegate {
    void start(CompiledUnit value, Dispatcher options, SessionCallbacks callbacks, InputHandler actionHandler);

    void stop();
}
