/*
 * Supplies one shared IntValueHolder made from 0, and fresh holders on request.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final IntValueHolder DEFAULT = new IntValueHolder(0);

    public static final IntValueHolder createDefault() {
        return new IntValueHolder();
    }
}
