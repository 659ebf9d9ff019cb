package unnamed;

// Stand-in for the Compose runtime composer: the one object every composable body is given (also ComposerImpl and UiComposer).
public class Composer extends UiComposer {
    public Composer(UiComposition composition, PersistentCompositionLocalMap locals) {
        super(composition, locals);
    }
}
