package unnamed;

import android.content.Context;

// Stand-in for Compose's stringResource (Z): the app's string through the current Context local; L intercepts.
public final class uv0 {
    private uv0() {
    }

    public static String Z(int id, ComposerImpl composer) {
        Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
        return context.getResources().getString(id);
    }

    /** kotlin's Continuation.intercepted(). */
    public static kotlin.coroutines.Continuation L(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
