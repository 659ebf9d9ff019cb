package unnamed;

import kotlin.jvm.functions.Function3;

// Stand-in for Compose's FlowRow (c): a row node whose content runs in a RowScope.
public final class nr0 {
    private nr0() {
    }

    /** Whether a fling of this velocity moves the pager forward (towards later pages). */
    public static boolean z(SnappingPagerState pagerState, float velocity) {
        return velocity > 0.0f;
    }

    /** The pager's offset from its current page, in px. */
    public static float l(SnappingPagerState pagerState) {
        return pagerState.fraction() * pagerState.n().b;
    }

    @SuppressWarnings("unchecked")
    public static void c(Modifier modifier, Arrangement horizontalArrangement, Arrangement verticalArrangement, Object itemAlignment,
            int maxItemsInEachRow, int maxLines, Object content, ComposerImpl composer, int changed, int defaults) {
        composer.d0();
        if (composer.S) {
            composer.k(ComposeUiNode.b);
        } else {
            composer.n0();
        }
        Updater.f(composer, ComposeUiNode.f, "FlowRow(" + horizontalArrangement + ")");
        Updater.f(composer, ComposeUiNode.d, oh.m0(composer, modifier));
        ((Function3<Object, Object, Object, Object>) content).invoke(RowScope.INSTANCE, composer, (changed >> 15) & 14);
        composer.p(true);
    }
}
