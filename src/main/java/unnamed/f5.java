package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * Composable bodies of the app's root. Kind 1 is the scaffold body: the destination on top of the
 * navigator's back stack, recorded as the route shown. The home destination shows its tabs and
 * entries and HomeViewModel's sections (ComposeSwitchLambda kind 0); video/{id} shows the
 * VideoPlayerScreen; the list destinations and settings show their ListScreens; any other destination is
 * recorded as the screen shown.
 */
public final class f5 implements o31 {
    public final int kind;
    public final Object first;
    public final Object second;

    public f5(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object g(Object composerObject, Object changedObject) {
        m40 composer = (m40) composerObject;
        x52 navigator = (x52) first;
        String route = navigator.currentRoute();
        UiRecords.record(composer, "route", route, null, null);
        if (x52.HOME.equals(route)) {
            composer.a0(-1072452394);
            HomeViewModel viewModel = homeViewModel(composer);
            bf2 uiState = ComposeKt.collectAsState((kotlinx.coroutines.flow.StateFlow) viewModel.getUiState(), composer);
            ListScreens.homeBar(viewModel, (HomeUiState) uiState.getValue(), navigator, composer);
            new ComposeSwitchLambda(0, uiState.getValue(), navigator).f(yq.INSTANCE, composer, 0);
            composer.p(false);
        } else if (route.startsWith("video/")) {
            composer.a0(-1071804410);
            VideoPlayerScreenKt.VideoPlayerScreen(navigator, Integer.parseInt(route.substring(6)), composer);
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

    /** The activity's HomeViewModel when the context owns view models, else one kept for the composition. */
    private static HomeViewModel homeViewModel(m40 composer) {
        return viewModel(composer, x52.HOME, HomeViewModel.class, HomeViewModel::new);
    }

    /**
     * The activity's view model of the type under key (made by create) when the context owns view
     * models, else one kept for the composition; another key gives the one under that key.
     */
    static <T extends ViewModel> T viewModel(m40 composer, String key, Class<T> type, Function0<T> create) {
        Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
        boolean keyChanged = composer.f(key);
        Object remembered = composer.P();
        if (keyChanged || remembered == ComposerCompanion.empty) {
            remembered = context instanceof ViewModelStoreOwner
                    ? new ViewModelProvider((ViewModelStoreOwner) context, new ViewModelProvider.Factory() {
                        @Override
                        public <V extends ViewModel> V create(Class<V> modelClass) {
                            return modelClass.cast(create.invoke());
                        }
                    }).get(key, type)
                    : create.invoke();
            composer.k0(remembered);
        }
        return type.cast(remembered);
    }
}
