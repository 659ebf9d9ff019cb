package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Composable bodies of the app's root. Kind 1 is the scaffold body: the destination on top of the
 * navigator's back stack. The home destination shows HomeViewModel's sections (ComposeSwitchLambda
 * kind 0); any other destination is recorded as the screen shown.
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
        if (x52.HOME.equals(route)) {
            composer.a0(-1072452394);
            HomeViewModel viewModel = homeViewModel(composer);
            bf2 uiState = ComposeKt.collectAsState((kotlinx.coroutines.flow.StateFlow) viewModel.getUiState(), composer);
            new ComposeSwitchLambda(0, uiState.getValue(), navigator).f(yq.INSTANCE, composer, 0);
            composer.p(false);
        } else if (route.startsWith("video/")) {
            composer.a0(-1071804410);
            VideoPlayerScreenKt.VideoPlayerScreen(navigator, Integer.parseInt(route.substring(6)), composer);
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
        Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
        Object remembered = composer.P();
        if (remembered == ComposerCompanion.empty) {
            remembered = context instanceof ViewModelStoreOwner
                    ? new ViewModelProvider((ViewModelStoreOwner) context).get(HomeViewModel.class)
                    : new HomeViewModel();
            composer.k0(remembered);
        }
        return (HomeViewModel) remembered;
    }
}
