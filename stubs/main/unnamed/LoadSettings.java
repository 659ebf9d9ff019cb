// Stand-in: the settings RequestConfig is built with are its RequestSettings under a second name.
package unnamed;

import java.util.Map;

public class LoadSettings extends RequestSettings {
    public LoadSettings(Map<String, Object> values) {
        super(values);
    }
}
