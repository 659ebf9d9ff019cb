// Stand-in for the navigation controller's back-stack add (destination, arguments, entry, restored entries).
package unnamed;

import android.os.Bundle;
import java.util.List;

public interface ActionDispatcher {
    void dispatch(ActionPayload destination, Bundle arguments, NewValue entry, List restored);
}
