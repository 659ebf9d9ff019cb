package unnamed;

public abstract class DefaultHolder {
    /**
     * DEFAULT is one shared instance built with 0.
     */
    public static final h32 DEFAULT = new h32(0);

    /**
     * A new instance is built on every call, unlike the shared DEFAULT.
     */
    public static final h32 createDefault() {
        return new h32();
    }
}
