// Stand-in for the preferred audio languages / labels track infos are scored against.
package unnamed;

import java.util.List;

public class LayoutInfo {
    public final List<String> preferredLanguages;

    public LayoutInfo(List<String> preferredLanguages) {
        this.preferredLanguages = preferredLanguages;
    }
}
