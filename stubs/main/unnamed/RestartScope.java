package unnamed;

import kotlin.jvm.functions.Function2;

// Stand-in for Compose's recompose scope: holds the block that runs its group again (set as block or d).
public class RestartScope {
    public Function2 block;
    final UiComposition composition;

    RestartScope(UiComposition composition) {
        this.composition = composition;
    }

    /** Asks the composition to run again; the next pass runs this group's body among the others. */
    public void invalidate() {
        if (composition != null) {
            composition.invalidate();
        }
    }
}
