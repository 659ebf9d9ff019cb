// Stand-in for the context a notification channel is created with.
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class NotifyContext extends ContextWrapper {
    public NotifyContext(Context base) {
        super(base);
    }
}
