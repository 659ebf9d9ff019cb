package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Composable bodies of the app's root. Kind 1 is the scaffold body: the destination on top of the
 * navigator's back stack, recorded as the route shown. The home destination shows its tabs and
 * entries and HomeViewModel's sections (ComposeSwitchLambda kind 0); video/{id} shows the
 * VideoPlayerScreen (video/{id}/{episode id} plays that episode first); the list destinations
 * and settings show their ListScreens; any other destination is recorded as the screen shown.
 */
public final class NavHost implements TwoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public NavHost(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        NavHostController navigator = (NavHostController) first;
        String route = navigator.currentRoute();
        UiRecords.record(composer, "route", route, null, null);
        if (NavHostController.HOME.equals(route)) {
            composer.a0(-1072452394);
            HomeViewModel viewModel = viewModel(navigator, NavHostController.HOME, HomeViewModel.class, HomeViewModel::new);
            SnapshotMutableState uiState = ComposeKt.collectAsState((kotlinx.coroutines.flow.StateFlow) viewModel.getUiState(), composer);
            ListScreens.homeBar(viewModel, (HomeUiState) uiState.getValue(), navigator, composer);
            new ComposeSwitchLambda(0, uiState.getValue(), navigator).f(BoxScopeInstance.INSTANCE, composer, 0);
            composer.p(false);
        } else if (route.startsWith("video/")) {
            composer.a0(-1071804410);
            String[] ids = route.split("/");
            VideoPlayerScreenKt.VideoPlayerScreen(navigator, Integer.parseInt(ids[1]), ids.length > 2 ? Integer.parseInt(ids[2]) : -1, composer);
            composer.p(false);
        } else if (route.startsWith("category/")) {
            composer.a0(-1071800001);
            ListScreens.browse(route, navigator, composer);
            composer.p(false);
        } else if (route.equals("search")) {
            composer.a0(-1071800002);
            ListScreens.search(navigator, composer);
            composer.p(false);
        } else if (route.equals("ranking")) {
            composer.a0(-1071800003);
            ListScreens.ranking(navigator, composer);
            composer.p(false);
        } else if (route.equals("favorites")) {
            composer.a0(-1071800004);
            ListScreens.favorites(navigator, composer);
            composer.p(false);
        } else if (route.equals("history")) {
            composer.a0(-1071800005);
            ListScreens.history(navigator, composer);
            composer.p(false);
        } else if (route.equals("recent")) {
            composer.a0(-1071800006);
            ListScreens.recent(navigator, composer);
            composer.p(false);
        } else if (route.equals("downloads")) {
            composer.a0(-1071800007);
            ListScreens.downloads(navigator, composer);
            composer.p(false);
        } else if (route.equals("settings")) {
            composer.a0(-1071800008);
            ListScreens.settings(composer);
            composer.p(false);
        } else {
            composer.a0(-1071933212);
            UiRecords.record(composer, "screen", route, null, navigator.currentEntry());
            composer.p(false);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The view model of the type under key (made by create) of the navigator's current entry: it
     * lives as long as the entry stays on the back stack; another key gives the one under that key.
     */
    static <T extends ViewModel> T viewModel(NavHostController navigator, String key, Class<T> type, Function0<T> create) {
        return new ViewModelProvider(navigator.currentEntry(), new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return modelClass.cast(create.invoke());
            }
        }).get(key, type);
    }
}
