package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Stand-in for Compose's persistent composition-local map: the values provided at one point of the tree.
public final class PersistentCompositionLocalMap {
    public final Map<CompositionLocalKey, Object> values;

    public PersistentCompositionLocalMap(Map<CompositionLocalKey, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Object get(CompositionLocalKey local) {
        return values.containsKey(local) ? values.get(local) : local.defaultValue();
    }
}
