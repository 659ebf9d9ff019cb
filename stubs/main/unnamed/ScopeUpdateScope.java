package unnamed;

import kotlin.jvm.functions.Function2;

// Stand-in for Compose's recompose scope as the lowered code sees it (field d is the restart block).
public final class ScopeUpdateScope extends RestartScope {
    public Function2 d;

    ScopeUpdateScope(UiComposition composition) {
        super(composition);
    }

    /** The restart block, under whichever field the body set it. */
    public Function2 restartBlock() {
        return d != null ? d : block;
    }
}
