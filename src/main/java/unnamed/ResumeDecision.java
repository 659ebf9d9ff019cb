/*
 * A continuation whose resumption is settled through an atomic int. resumeWith forwards to
 * tryResume, which reads that int through decisionUpdater. At 0 it compare-and-sets the value to 2
 * without resuming, at 1 it resumes the intercepted delegate, and at any other value it logs
 * "Already resumed".
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeDecision extends AbstractContinuation {
    public static final AtomicIntegerFieldUpdater decisionUpdater;
    // Accessed by name through decisionUpdater.
    private volatile int _decision$volatile;

    @Override
    public final void resumeWith(Object result) {
        this.tryResume(result);
    }

    @Override
    public final void tryResume(Object result) {
        // In a do-while, continue jumps to the loop test, so reading 0 runs compareAndSet(0, 2).
        // If another thread changed the value first, the loop rereads it and takes the new branch.
        int oldDecision;
        do {
            oldDecision = decisionUpdater.get(this);
            switch (oldDecision) {
                default:
                    ErrorLog.error("Already resumed");
                    return;
                case 0:
                    continue;
                case 1: {
                    ContinuationSupport.resumeCancellable(IntrinsicsHelper.intercepted(delegate), ContinuationSupport.wrapResult(result));
                    return;
                }
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
    }

    public ResumeDecision(ExecutionContext context, kotlin.coroutines.Continuation continuationCallback) {
        super(context, continuationCallback);
    }

    static {
        // The updater binds to the field by its name, so renaming _decision$volatile makes class
        // initialization fail.
        decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeDecision.class, "_decision$volatile");
    }
}
