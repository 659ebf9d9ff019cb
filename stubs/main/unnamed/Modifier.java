package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for Compose's Modifier: an ordered list of elements; then() joins two of them.
public interface Modifier {
    default Modifier then(Modifier other) {
        if (other == null || other instanceof EmptyModifier) {
            return this;
        }
        if (this instanceof EmptyModifier) {
            return other;
        }
        List<Modifier> joined = new ArrayList<>(elements());
        joined.addAll(other.elements());
        return new ModifierChain(joined);
    }

    /** The single elements of this modifier, outermost first. */
    default List<Modifier> elements() {
        return Collections.singletonList(this);
    }

    /** The click handler of the first clickable element, or null. */
    default Object clickHandler() {
        for (Modifier element : elements()) {
            if (element instanceof ModifierElement && "clickable".equals(((ModifierElement) element).name)) {
                return ((ModifierElement) element).value;
            }
        }
        return null;
    }
}
