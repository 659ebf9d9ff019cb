package unnamed;

/** kotlin's Ref holder (element written as value). */
public final class LongHolder implements java.io.Serializable {
    public long value = 0L;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
