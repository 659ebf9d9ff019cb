package unnamed;

import androidx.compose.runtime.RememberObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's navigator: a back stack of routes kept in a snapshot state, so screens that read the
 * current route compose again when it changes. An entry's view models are cleared when it is
 * popped, and all of them when the composition forgets the navigator.
 */
public class NavHostController implements RememberObserver {
    public static final String HOME = "home";

    /** The back stack, oldest first, as an unmodifiable list of NavBackStackEntry entries. */
    public final SnapshotMutableState backStack;

    public NavHostController(String startRoute) {
        backStack = new SnapshotMutableState(Collections.singletonList(new NavBackStackEntry(startRoute)));
    }

    public NavHostController() {
        this(HOME);
    }

    @SuppressWarnings("unchecked")
    public List<NavBackStackEntry> entries() {
        return (List<NavBackStackEntry>) backStack.getValue();
    }

    public NavBackStackEntry currentEntry() {
        List<NavBackStackEntry> entries = entries();
        return entries.get(entries.size() - 1);
    }

    public String currentRoute() {
        return currentEntry().route;
    }

    /** Puts the route on top of the back stack. */
    public void navigate(String route) {
        List<NavBackStackEntry> entries = new ArrayList<>(entries());
        entries.add(new NavBackStackEntry(route));
        backStack.setValue(Collections.unmodifiableList(entries));
    }

    /** Drops the top entry; false, dropping nothing, when only the start entry is left. */
    public boolean popBackStack() {
        List<NavBackStackEntry> entries = entries();
        if (entries.size() < 2) {
            return false;
        }
        backStack.setValue(Collections.unmodifiableList(new ArrayList<>(entries.subList(0, entries.size() - 1))));
        entries.get(entries.size() - 1).getViewModelStore().clear();
        return true;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        for (NavBackStackEntry entry : entries()) {
            entry.getViewModelStore().clear();
        }
    }

    @Override
    public void onAbandoned() {
    }

    /** The route of a video's detail screen. */
    public static String videoRoute(int videoId) {
        return "video/" + videoId;
    }

    /** The route of a video's detail screen that plays one episode first. */
    public static String videoRoute(int videoId, int episodeId) {
        return videoRoute(videoId) + "/" + episodeId;
    }
}
