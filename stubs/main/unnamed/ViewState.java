// Stand-in for Compose's per-view window insets holder: one per view (viewStates), counting the composables reading it.
package unnamed;

import android.view.View;
import java.util.WeakHashMap;

public class ViewState {
    public static final WeakHashMap viewStates = new WeakHashMap();

    public final View view;
    public int accessors;

    public ViewState(View view) {
        this.view = view;
    }

    public void incrementAccessors(View view) {
        accessors++;
    }

    public void decrementAccessors(View view) {
        accessors--;
    }
}
