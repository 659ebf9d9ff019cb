package unnamed;

// Stand-in for a navigation back-stack entry: the route it shows and its id.
public final class a52 {
    private static int lastId;

    public final String route;
    public final int id;

    public a52(String route) {
        this.route = route;
        synchronized (a52.class) {
            this.id = ++lastId;
        }
    }

    @Override
    public String toString() {
        return "BackStackEntry(" + route + ")";
    }
}
