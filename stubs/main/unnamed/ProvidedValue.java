package unnamed;

// Stand-in for Compose's ProvidedValue: a local and the value given for it.
public final class ProvidedValue {
    public final CompositionLocalKey local;
    public final Object value;

    public ProvidedValue(CompositionLocalKey local, Object value) {
        this.local = local;
        this.value = value;
    }
}
