package unnamed;

// Stand-in for Compose's columnMeasurePolicy.
public final class ColumnMeasurePolicyFactory {
    private ColumnMeasurePolicyFactory() {
    }

    /**
     * Unlike Compose, composer is ignored and nothing is remembered.
     */
    public static ColumnMeasurePolicy a(Arrangement arrangement, HorizontalAlignment alignment, ComposerImpl composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
