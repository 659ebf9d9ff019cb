// Stand-in for Compose's AutofillTree: each node's onFill by autofill id.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class AutofillNodes {
    public final Map<Integer, Consumer<String>> nodes = new LinkedHashMap<>();

    /** Hands value to the node with id, if the tree holds one. */
    public void performAutofill(int id, String value) {
        Consumer<String> onFill = nodes.get(id);
        if (onFill != null) {
            onFill.accept(value);
        }
    }
}
