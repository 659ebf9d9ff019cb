package unnamed;

import java.util.Collections;
import java.util.List;

// Stand-in for Compose's empty Modifier (the Modifier companion object).
public final class EmptyModifier extends x02 {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public List<a12> elements() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
