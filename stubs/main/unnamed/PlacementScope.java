// Stand-in for a placement scope: the measured size and the values recorded while placing.
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public class PlacementScope {
    public final PackedSize size;
    public final Map<LayoutProperties, Object> values = new EnumMap<>(LayoutProperties.class);

    public PlacementScope(PackedSize size) {
        this.size = size;
    }

    public PackedSize getSize() {
        return size;
    }

    public void put(LayoutProperties key, Object value) {
        values.put(key, value);
    }
}
