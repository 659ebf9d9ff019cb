package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx's IO dispatcher object (Dispatchers.IO) under another name. */
public final class TaskDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();

    private TaskDispatcher() {
    }
}
