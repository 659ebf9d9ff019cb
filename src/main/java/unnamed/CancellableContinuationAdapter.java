package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx's CancellableContinuationImpl (resume mode first), with w / y / u for
 * initCancellability / invokeOnCancellation / getResult.
 */
public class CancellableContinuationAdapter extends CancellableContinuationImpl<Object> {
    public CancellableContinuationAdapter(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public final void w() {
        initCancellability();
    }

    public final void y(Function1<? super Throwable, Unit> handler) {
        invokeOnCancellation(handler);
    }

    public final Object u() {
        return getResult();
    }
}
