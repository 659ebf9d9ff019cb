/*
 * Creates a ContextHost from a context wrapper and a set of options.
 */
package unnamed;

import android.content.ContextWrapper;

public interface ContextFactory {
    ContextHost create(ContextWrapper context, ContextOptions attrs);
}
