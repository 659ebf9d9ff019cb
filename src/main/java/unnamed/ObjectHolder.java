package unnamed;

/** kotlin's Ref holder (element written as value). */
public final class ObjectHolder implements java.io.Serializable {
    public Object value = null;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
