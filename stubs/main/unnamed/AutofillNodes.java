// Stand-in for Compose's AutofillTree: nodes by autofill id.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AutofillNodes {
    public final Map<Integer, Object> nodes = new LinkedHashMap<>();
}
