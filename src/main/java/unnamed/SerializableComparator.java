/*
 * Wraps an ElementComparator and forwards compare, hashCode and toString to it.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableComparator extends OrderingBase implements Serializable {
    public final ElementComparator comparator;

    public SerializableComparator(ElementComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.comparator.compare(first, second);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Two wrappers are equal only when they hold the very same comparator instance, which
            // stays consistent with hashCode delegating to that comparator.
            return other instanceof SerializableComparator && this.comparator == ((SerializableComparator) other).comparator;
        }
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
