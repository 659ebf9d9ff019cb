package unnamed;

// Stand-in for the Compose runtime composer: the one object every composable body is given (also m40 and UiComposer).
public class Composer extends UiComposer {
    public Composer(UiComposition composition, og2 locals) {
        super(composition, locals);
    }
}
