// Stand-in for Compose UI's Android composition locals: CONTEXT is LocalContext.
package unnamed;

public final class AndroidLocals {
    public static final LocalKey CONTEXT = (LocalKey) AndroidCompositionLocals_androidKt.b;

    private AndroidLocals() {
    }
}
