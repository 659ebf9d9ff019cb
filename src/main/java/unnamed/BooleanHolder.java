package unnamed;

/** kotlin's Ref holder (element written as value). */
public final class BooleanHolder implements java.io.Serializable {
    public boolean value = false;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
