package unnamed;

import java.util.UUID;

// Stand-in for small Compose default lambdas: kind 1 a new saveable key, kind 5 the default of a local that
// must be provided, kind 12 a no-op action.
public final class ProviderFactory implements VoidAction {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return UUID.randomUUID().toString();
            case 5:
                throw new IllegalStateException("CompositionLocal not present");
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
