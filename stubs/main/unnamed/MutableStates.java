package unnamed;

// Stand-in for a state-flow factory under this name: of(value) is a ProviderState holding value.
public final class MutableStates {
    private MutableStates() {
    }

    public static ProviderState of(Object value) {
        return new ProviderState(value);
    }
}
