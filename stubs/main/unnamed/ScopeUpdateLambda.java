package unnamed;

import kotlin.jvm.functions.Function2;

// Stand-in for the restart blocks of the update prompt (kinds 15 to 17): run the prompt again.
public final class ScopeUpdateLambda implements Function2<Object, Object, Object> {
    public final int changed;
    public final int kind;

    public ScopeUpdateLambda(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        PlatformHelpers.UnknownSourcesPrompt(changed | 1, (Composer) composer);
        return kotlin.Unit.INSTANCE;
    }
}
