// Stand-in for the object a ContextFactory creates: the wrapped context and the options it was made with.
package unnamed;

import android.content.ContextWrapper;

public class ContextHost {
    public final ContextWrapper context;
    public final ContextOptions options;

    public ContextHost(ContextWrapper context, ContextOptions options) {
        this.context = context;
        this.options = options;
    }
}
