package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's CompositionLocal: a key whose value comes from the nearest provider or the default.
public class CompositionLocalKey {
    private final Function0<?> defaultFactory;

    public CompositionLocalKey(Function0<?> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue() {
        if (defaultFactory == null) {
            throw new IllegalStateException("CompositionLocal " + this + " not present");
        }
        return defaultFactory.invoke();
    }

    /** provides. */
    public ProvidedValue a(Object value) {
        return new ProvidedValue(this, value);
    }

    public ProvidedValue provides(Object value) {
        return a(value);
    }
}
