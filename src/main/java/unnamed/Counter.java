package unnamed;

/** kotlin's Ref holder (element written as value). */
public final class Counter implements java.io.Serializable {
    public int value = 0;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
