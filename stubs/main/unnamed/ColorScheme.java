package unnamed;

// Stand-in for Compose material's ColorScheme (ARGB colours): d primary, i surface variant, j on-primary
// container, k on-surface variant, n on-surface, t outline variant.
public final class ColorScheme {
    public final long d;
    public final long i;
    public final long j;
    public final long k;
    public final long n;
    public final long t;

    public ColorScheme(long primary, long surfaceVariant, long onPrimaryContainer, long onSurfaceVariant, long onSurface,
            long outlineVariant) {
        this.d = primary;
        this.i = surfaceVariant;
        this.j = onPrimaryContainer;
        this.k = onSurfaceVariant;
        this.n = onSurface;
        this.t = outlineVariant;
    }
}
