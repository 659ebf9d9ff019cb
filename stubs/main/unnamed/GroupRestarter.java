package unnamed;

import kotlin.jvm.functions.Function2;

// Stand-in for the restart block of ComposeHelpers.CenteredContent (kind 2): run it again.
public final class GroupRestarter implements Function2<Object, Object, Object> {
    public final PlayerState state;
    public final UiModifier modifier;
    public final int changed;
    public final int kind;

    public GroupRestarter(PlayerState state, UiModifier modifier, int changed, int kind) {
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ComposeHelpers.CenteredContent(state, modifier, (UiComposer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
