package unnamed;

// Stand-in for Compose's Alignment companion: p TopStart, r BottomStart, v CenterVertically, w Start.
public final class j4 {
    /** The InfiniteAnimationPolicy context key (helper gestures). */
    public static final kotlin.coroutines.CoroutineContext.Key<InfiniteAnimationPolicy> Z = InfiniteAnimationPolicy.Key;
    public static final BoxAlignment p = new BoxAlignment(-1f, -1f);
    public static final BoxAlignment q = new BoxAlignment(0f, 0f);
    public static final BoxAlignment r = new BoxAlignment(-1f, 1f);
    public static final no v = new no(0f);
    public static final mo w = new mo(-1f);

    private j4() {
    }

    /** Compose's MonotonicFrameClock key (fc). */
    public static final kotlin.coroutines.CoroutineContext.Key e0 = androidx.compose.runtime.MonotonicFrameClock.Key;

    /** The end-of-chain marker of Compose's persistent ordered sets (helper runtime). */
    public static final Object U = new Object();
}
