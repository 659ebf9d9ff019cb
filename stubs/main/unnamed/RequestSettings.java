// Stand-in for an image request's settings as RequestConfig keeps them.
package unnamed;

import java.util.Map;

public class RequestSettings {
    public final Map<String, Object> values;

    public RequestSettings(Map<String, Object> values) {
        this.values = values;
    }
}
