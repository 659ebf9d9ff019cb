package unnamed;

// Stand-in for Compose's rememberComposableLambda (I) and background modifier (k).
public final class k24 {
    private k24() {
    }

    public static ComposableLambdaImpl I(int key, Object block, ComposerImpl composer) {
        return ComposableLambdas.rememberLambda(key, block, composer);
    }

    public static Modifier k(Modifier modifier, long color, Object shape) {
        return ModifierElement.append(modifier, "background", color);
    }
}
