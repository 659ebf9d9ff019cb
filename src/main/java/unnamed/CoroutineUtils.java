package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

// CoroutineUtils collects several library entry points (Compose runtime's).
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Compose runtime's updateChangedFlags (a restart lambda's changed bits for the next pass). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** kotlinx's job of a context (CoroutineContext.job). */
    public static kotlinx.coroutines.Job newCoroutineContext(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.JobKt.getJob(context);
    }

    /** kotlinx Job.invokeOnCompletion(onCancelling, invokeImmediately = true, handler). */
    public static kotlinx.coroutines.DisposableHandle startBlocking(kotlinx.coroutines.Job job, boolean onCancelling,
            kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        return job.invokeOnCompletion(onCancelling, true, handler);
    }
}
