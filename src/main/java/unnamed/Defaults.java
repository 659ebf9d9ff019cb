package unnamed;

public abstract class Defaults {
    public static final EmptyState emptyState = new EmptyState(0);

    /** ART profile format versions ("015", "010", ... NUL-ended) by the SDK that reads them. */
    public static final byte[] VERSION_S = {48, 49, 53, 0};
    public static final byte[] VERSION_P = {48, 49, 48, 0};
    public static final byte[] VERSION_O_MR1 = {48, 48, 57, 0};
    public static final byte[] VERSION_O = {48, 48, 53, 0};
    public static final byte[] VERSION_N = {48, 48, 49, 0};

    /** A channel of the given capacity (Integer.MAX_VALUE: unlimited); the mask and handler are the defaults'. */
    public static Object createChannel(int capacity, int mask, Object onUndeliveredElement) {
        return new EventChannel(capacity);
    }

    /**
     * Returns a new instance on every call, unlike the shared emptyState field.
     */
    public static final EmptyState createEmptyState() {
        return new EmptyState();
    }
}
