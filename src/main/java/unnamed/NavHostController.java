package unnamed;

/** The app's navigator under its long name (same as x52). */
public final class NavHostController extends x52 {
    public NavHostController(String startRoute) {
        super(startRoute);
    }

    public NavHostController() {
        super();
    }
}
