package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for the update dialog: records its title and message and its two buttons (kinds "confirm" and
// "dismiss", each under the dialog's title) so a run can press them.
public final class UnknownSourcesDialog {
    private UnknownSourcesDialog() {
    }

    public static void render(String title, String message, boolean mandatory, Function0<?> onInstall,
            Function0<?> onExit, m40 composer, int changed) {
        composer.a0(-1470379906);
        UiRecords.record(composer, "dialog", title, null, mandatory);
        UiRecords.record(composer, "text", title, null, null);
        UiRecords.record(composer, "text", message, null, null);
        UiRecords.record(composer, "confirm", title, onInstall, null);
        UiRecords.record(composer, "dismiss", title, onExit, null);
        composer.p(false);
    }
}
