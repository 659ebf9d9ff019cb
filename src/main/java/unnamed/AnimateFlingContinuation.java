package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/** FlingController.animateFling's frame: resuming re-enters it to end the fling. */
public final class AnimateFlingContinuation extends ContinuationBase {
    public final FlingController controller;
    public int label;
    public Object result;

    public AnimateFlingContinuation(FlingController controller, Continuation<Object> completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On re-entry animateFling reads neither the scale nor the block; the controller's own are passed.
        ScrollScale scale = (ScrollScale) controller.executor;
        FlingAnimationCoroutine block = new FlingAnimationCoroutine(new FloatRef(), new Ref.ObjectRef<>(), new Ref.ObjectRef<>(), 0.0f, controller, 1.0f, scale);
        return controller.animateFling(scale, block, this);
    }
}
