// Stand-in for the Compose placeholder holder (DefaultHolder's value): keeps the int it is built with.
package unnamed;

public final class h32 {
    public final int value;

    public h32(int value) {
        this.value = value;
    }

    public h32() {
        this(0);
    }
}
