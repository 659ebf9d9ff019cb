// Stand-in for the attribute set a ContextFactory is given.
package unnamed;

import java.util.Map;

public class ContextOptions {
    public final Map<String, Object> values;

    public ContextOptions(Map<String, Object> values) {
        this.values = values;
    }
}
