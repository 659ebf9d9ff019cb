package unnamed;

import kotlin.jvm.functions.Function2;

// Stand-in for Compose's recompose scope as the lowered code sees it (field d is the restart block).
public final class ScopeUpdateScope extends RestartScope {
    public Function2 d;

    ScopeUpdateScope(UiComposition composition) {
        super(composition);
    }
}
