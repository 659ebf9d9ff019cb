package unnamed;

// Stand-in for Compose's Android locals: a is LocalConfiguration (the host context's configuration).
public final class AndroidCompositionLocals {
    public static final CompositionLocalKey a = new CompositionLocalKey(null);

    private AndroidCompositionLocals() {
    }
}
