/*
 * Holds child items and an enabled flag; subclasses fill in the empty hooks and supply onStop, and
 * setEnabled passes the flag down to the children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChildContainer {
    public final ArrayList children;
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;

    public ChildContainer(boolean z) {
        this.enabled = z;
        this.listeners = new CopyOnWriteArrayList();
        this.children = new ArrayList();
    }

    public void onReceive(Signal signal) {
    }

    public void onSend(Signal signal) {
    }

    public void onStart() {
    }

    public abstract void onStop();

    public final void setEnabled(boolean z) {
        this.enabled = z;
        ArrayList children = this.children;
        int size = children.size();
        int i = 0;
        while (i < size) {
            ChildItem childItem = (ChildItem) children.get(i);
            i++;
            // A child ends up enabled only if it is selectable and z is true, so unselectable
            // children stay disabled even when the container is enabled.
            childItem.setEnabled(childItem.selectable && z);
        }
    }
}
