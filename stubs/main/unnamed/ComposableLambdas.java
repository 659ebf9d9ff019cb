package unnamed;

// Stand-in for Compose's rememberComposableLambda under this name.
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The lambda is remembered in the caller's group and keeps the block of the latest pass. */
    public static ComposableLambdaImpl rememberLambda(int key, Object block, ComposerImpl composer) {
        Object remembered = composer.P();
        if (remembered instanceof ComposableLambdaImpl && ((ComposableLambdaImpl) remembered).block == block) {
            return (ComposableLambdaImpl) remembered;
        }
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(key, block, true);
        composer.k0(lambda);
        return lambda;
    }
}
