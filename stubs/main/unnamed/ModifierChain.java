package unnamed;

import java.util.Collections;
import java.util.List;

// Stand-in for Compose's combined modifier: the elements in order.
public final class ModifierChain implements UiModifier {
    private final List<Modifier> elements;

    public ModifierChain(List<Modifier> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    @Override
    public List<Modifier> elements() {
        return elements;
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
