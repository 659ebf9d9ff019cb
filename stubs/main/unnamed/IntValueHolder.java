// Stand-in for the Compose placeholder holder (DefaultHolder's value): keeps the int it is built with.
package unnamed;

public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public IntValueHolder() {
        this(0);
    }
}
