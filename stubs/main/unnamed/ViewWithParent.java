// Stand-in for a view whose parent is told of its invalidation.
package unnamed;

import android.content.Context;
import android.view.View;

public class ViewWithParent extends View {
    public ViewWithParent(Context context) {
        super(context);
    }
}
