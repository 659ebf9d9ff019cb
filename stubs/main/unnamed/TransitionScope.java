package unnamed;

// Stand-in for Compose's AnimatedContentTransitionScope of the navigation host: the entries it moves between,
// the slide direction, and the slide-in / slide-out transitions it builds.
public final class TransitionScope {
    /** A slide into (enter) or out of (exit) the container. */
    public static final class Slide {
        public final boolean enter;
        public final int direction;
        public final Object spec;

        Slide(boolean enter, int direction, Object spec) {
            this.enter = enter;
            this.direction = direction;
            this.spec = spec;
        }
    }

    public final NavBackStackEntry initial;
    public final NavBackStackEntry target;
    public final int direction;

    public TransitionScope(NavBackStackEntry initial, NavBackStackEntry target, int direction) {
        this.initial = initial;
        this.target = target;
        this.direction = direction;
    }

    public static Slide enter(TransitionScope scope, int direction, Object spec) {
        return new Slide(true, direction, spec);
    }

    public static Slide exit(TransitionScope scope, int direction, Object spec) {
        return new Slide(false, direction, spec);
    }
}
