// Stand-in for the default coroutine context a text edit request runs in.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CallScope {
    public final CoroutineContext context;

    public CallScope(CoroutineContext context) {
        this.context = context;
    }

    public CallScope() {
        this(EmptyCoroutineContext.INSTANCE);
    }
}
