/*
 * Shows an update prompt built from the caller's title, change log and two callbacks. render wraps
 * four texts in a content lambda and hands that lambda to AlertDialogHost.show. The third text
 * carries onInstall and the fourth carries onExit.
 */
package unnamed;

import com.draneren.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The update dialog: the version as its title, the change log, and two buttons: install, and later (exit
 * when the update is mandatory). Only the buttons close it.
 */
public final class UnknownSourcesDialog {
    private UnknownSourcesDialog() {
    }

    public static void render(String title, String message, boolean mandatory, Function0<?> onInstall,
            Function0<?> onExit, ComposerImpl composer, int changed) {
        composer.a0(-1470379906);
        Function2<Object, Object, Object> content = (contentComposer, contentChanged) -> {
            // Inside the lambda, the composer the lambda is called with is used, not render's own.
            ComposerImpl c = (ComposerImpl) contentComposer;
            MaterialText.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTypography.l(c), c, 0, 0, 131070);
            MaterialText.b(message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
            MaterialText.b(uv0.Z(R.string.update_install, c), vh1.m(EmptyModifier.INSTANCE, false, null, onInstall, 15), 0L, 0L, 0L,
                    null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
            // mandatory changes only the label. The same onExit is attached either way, so the
            // caller decides what that press does.
            MaterialText.b(uv0.Z(mandatory ? R.string.update_exit : R.string.update_later, c),
                    vh1.m(EmptyModifier.INSTANCE, false, null, onExit, 15), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0,
                    0, 131070);
            return Unit.INSTANCE;
        };
        AlertDialogHost.show(new ProviderFactory(12), null, content, composer, 0, 2);
        composer.p(false);
    }
}
