/*
 * Holds the saved state of a suspended FlingController.performFling call. On resumption it stores
 * the result, marks label, and calls performFling again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/** FlingController.performFling's frame: resuming re-enters it with the state kept here. */
public final class PerformFlingContinuation extends ContinuationBase {
    public final FlingController controller;
    public int label;
    public Object result;
    public float maxSpeed;
    public FloatRef velocityRef;
    public ScrollScale scale;

    public PerformFlingContinuation(FlingController controller, Continuation<Object> completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the top bit of label and keeps its low bits, the stored
        // step.
        this.label |= Integer.MIN_VALUE;
        // When no scale was saved, the controller's executor is used instead.
        ScrollScale resumedScale = scale != null ? scale : (ScrollScale) controller.executor;
        return FlingController.performFling(controller, resumedScale, new FlingVelocity(0L, 0L, false), 0.0f, maxSpeed, this);
    }
}
