/*
 * Builds a new policy on every call and ignores composer and flags, where Compose's
 * rowMeasurePolicy remembers it.
 */
package unnamed;

// Stand-in for Compose's rowMeasurePolicy.
public final class RowMeasurePolicyFactory {
    private RowMeasurePolicyFactory() {
    }

    public static RowMeasurePolicy a(Arrangement arrangement, VerticalAlignment alignment, ComposerImpl composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
