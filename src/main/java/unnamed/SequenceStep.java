/*
 * Runs a sequence body that pulls values one at a time and hands them to the sequence. invoke
 * wraps the given scope and caller continuation in a Loop and starts it at once. Loop calls step
 * repeatedly and yields each value it gets. When the consumer pauses, Loop returns the suspension
 * marker. The sequence later resumes Loop through invokeSuspend, which keeps pulling.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequenceScope;

/** Kind 2: a sequence body (receiver and continuation) that yields what step gives until it gives null. */
public final class SequenceStep implements CoroutineFunction {
    private final Function0<Object> step;
    public final int kind;

    public SequenceStep(Function0<Object> step, Object completion, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return new Loop((SequenceScope<Object>) scope, (Continuation<Object>) completion).invokeSuspend(Unit.INSTANCE);
    }

    private final class Loop extends ContinuationBase {
        private final SequenceScope<Object> scope;

        Loop(SequenceScope<Object> scope, Continuation<Object> completion) {
            super(completion);
            this.scope = scope;
        }

        @Override
        public Object invokeSuspend(Object result) {
            // A failed resume result is rethrown here, before step is called again.
            ResultUtils.throwOnFailure(result);
            while (true) {
                Object next = step.invoke();
                if (next == null) return Unit.INSTANCE;
                // No position is stored; a resumed call simply asks step for its next value.
                if (scope.yield(next, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        }
    }
}
