/*
 * Gives the inherited short-named ComposerImpl methods their long Compose names; each one only
 * forwards its arguments and its result, and startRestartGroup returns this composer.
 */
package unnamed;

// Stand-in for the Compose runtime composer under its long method names (same object as ComposerImpl).
public class UiComposer extends ComposerImpl {
    public UiComposer(UiComposition composition, PersistentCompositionLocalMap locals) {
        super(composition, locals);
    }

    public UiComposer startRestartGroup(int key) {
        b0(key);
        return this;
    }

    public RestartScope endRestartGroup() {
        return t();
    }

    public boolean shouldExecute(int parametersChanged, boolean flags) {
        return S(parametersChanged, flags);
    }

    public void skipToGroupEnd() {
        V();
    }

    public void startReplaceGroup(int key) {
        a0(key);
    }

    public Object rememberedValue() {
        return P();
    }

    public void updateRememberedValue(Object value) {
        k0(value);
    }

    public boolean changed(Object value) {
        return f(value);
    }

    public boolean changedInstance(Object value) {
        return h(value);
    }

    public Object consume(CompositionLocalKey local) {
        return j(local);
    }
}
