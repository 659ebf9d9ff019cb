package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose material's AlertDialog host: records the dialog (with its dismiss action) and runs its content.
public final class AlertDialogHost {
    private AlertDialogHost() {
    }

    @SuppressWarnings("unchecked")
    public static void show(Function0<?> onDismissRequest, Modifier modifier, Object content, ComposerImpl composer, int changed,
            int defaults) {
        composer.a0(-2035620178);
        UiRecords.record(composer, "dialog", null, onDismissRequest, null);
        ((Function2<Object, Object, Object>) content).invoke(composer, 0);
        composer.p(false);
    }
}
