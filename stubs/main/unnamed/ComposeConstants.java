package unnamed;

// Stand-in for Compose's Alignment companion: p TopStart, r BottomStart, v CenterVertically, w Start.
public final class ComposeConstants {
    /** The InfiniteAnimationPolicy context key. */
    public static final kotlin.coroutines.CoroutineContext.Key<InfiniteAnimationPolicy> Z = InfiniteAnimationPolicy.Key;
    public static final BoxAlignment p = new BoxAlignment(-1f, -1f);
    public static final BoxAlignment q = new BoxAlignment(0f, 0f);
    public static final BoxAlignment r = new BoxAlignment(-1f, 1f);
    public static final VerticalAlignment v = new VerticalAlignment(0f);
    public static final HorizontalAlignment w = new HorizontalAlignment(-1f);

    private ComposeConstants() {
    }

    /** Compose's MonotonicFrameClock key (MonotonicFrameClockImpl). */
    public static final kotlin.coroutines.CoroutineContext.Key e0 = androidx.compose.runtime.MonotonicFrameClock.Key;

    /** The end-of-chain marker of Compose's persistent ordered sets. */
    public static final Object U = new Object();
}
