package unnamed;

import kotlin.jvm.functions.Function3;

// Stand-in for Compose's FlowRow (c): a row node whose content runs in a RowScope.
public final class nr0 {
    private nr0() {
    }

    /** Whether a fling of this velocity moves the pager forward (towards later pages) (helper gestures). */
    public static boolean z(ge2 pagerState, float velocity) {
        return velocity > 0.0f;
    }

    /** The pager's offset from its current page, in px (helper gestures). */
    public static float l(ge2 pagerState) {
        return pagerState.fraction() * pagerState.n().b;
    }

    @SuppressWarnings("unchecked")
    public static void c(a12 modifier, yg horizontalArrangement, yg verticalArrangement, Object itemAlignment,
            int maxItemsInEachRow, int maxLines, Object content, m40 composer, int changed, int defaults) {
        composer.d0();
        if (composer.S) {
            composer.k(z30.b);
        } else {
            composer.n0();
        }
        wq3.f(composer, z30.f, "FlowRow(" + horizontalArrangement + ")");
        wq3.f(composer, z30.d, oh.m0(composer, modifier));
        ((Function3<Object, Object, Object, Object>) content).invoke(jx2.INSTANCE, composer, (changed >> 15) & 14);
        composer.p(true);
    }
}
