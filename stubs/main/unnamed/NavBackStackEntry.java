package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

// Stand-in for a navigation back-stack entry: the route it shows, its id and the store of its screen's view models.
public final class NavBackStackEntry implements ViewModelStoreOwner {
    private static int lastId;

    public final String route;
    public final int id;
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public NavBackStackEntry(String route) {
        this.route = route;
        synchronized (NavBackStackEntry.class) {
            this.id = ++lastId;
        }
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public String toString() {
        return "BackStackEntry(" + route + ")";
    }
}
