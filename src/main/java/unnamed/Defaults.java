package unnamed;

public abstract class Defaults {
    public static final EmptyState emptyState = new EmptyState(0);

    /**
     * Returns a new instance on every call, unlike the shared emptyState field.
     */
    public static final EmptyState createEmptyState() {
        return new EmptyState();
    }
}
