package unnamed;

// Stand-in for Compose's ComposableLambdaImpl under this name.
public final class Lambda2 extends ComposableLambdaImpl {
    public Lambda2(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
