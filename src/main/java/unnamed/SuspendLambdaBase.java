/*
 * Base for suspend lambdas that stores their arity and, while no completion is attached, renders
 * toString as a lambda description.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambdaBase extends ContinuationBase implements ArityProvider {
    public final int arity;

    public SuspendLambdaBase(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // Once a completion is attached, the parent's toString is used.
        if (this.completion == null) {
            ReflectionAccess.factory.getClass();
            return RenderHelper.renderLambdaToString(this);
        }
        return super.toString();
    }
}
