package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/** FlingController.awaitAndSnap's frame: resuming re-enters it with the references kept here. */
public final class AwaitAndSnapContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public FlingController controller;
    public Ref.ObjectRef<Object> deltaRef;
    public FloatRef velocityRef;
    public ScrollScale scale;
    public Ref.ObjectRef<Object> animRef;

    public AwaitAndSnapContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlingController.awaitAndSnap(controller, deltaRef, velocityRef, scale, animRef, 0L, this);
    }
}
