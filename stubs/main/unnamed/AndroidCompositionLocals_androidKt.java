package unnamed;

// Stand-in for Compose's Android composition locals: b is LocalContext (the host view's context).
public final class AndroidCompositionLocals_androidKt {
    public static final CompositionLocalKey b = new LocalKey(null);

    private AndroidCompositionLocals_androidKt() {
    }
}
