package unnamed;

public abstract class SuspendLambdaBase extends ContinuationBase implements ArityProvider {
    public final int arity;

    public SuspendLambdaBase(int arity, ContinuationHandle continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (this.completion == null) {
            ReflectionAccess.factory.getClass();
            return RenderHelper.renderLambdaToString(this);
        }
        return super.toString();
    }
}
