package unnamed;

import java.util.Collections;
import java.util.List;

// Stand-in for Compose's combined modifier: the elements in order.
public final class ModifierChain implements UiModifier {
    private final List<a12> elements;

    public ModifierChain(List<a12> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    @Override
    public List<a12> elements() {
        return elements;
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
