package unnamed;

// Stand-in for Compose's Android locals: a is LocalConfiguration (the host context's configuration).
public final class g8 {
    public static final CompositionLocalKey a = new CompositionLocalKey(null);

    private g8() {
    }
}
