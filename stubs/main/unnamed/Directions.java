package unnamed;

// Stand-in for the slide direction of a navigation transition, taken from its scope.
public final class Directions {
    private Directions() {
    }

    public static int forScope(TransitionScope scope) {
        return scope.direction;
    }
}
