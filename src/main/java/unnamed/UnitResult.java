package unnamed;

import kotlin.Unit;

/** kotlin's Unit under another name: INSTANCE is Unit.INSTANCE. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
