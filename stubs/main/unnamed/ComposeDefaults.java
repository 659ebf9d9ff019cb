package unnamed;

import android.view.ViewGroup;

// Stand-in for Compose's activity setContent defaults: the ComposeView fills the content frame.
public final class ComposeDefaults {
    public static final ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private ComposeDefaults() {
    }
}
