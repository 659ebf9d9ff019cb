package unnamed;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose material's TextField: records the text it shows as a "field", with the value-change
// handler (extra) a run calls to type.
public final class UiTextField {
    private UiTextField() {
    }

    public static void show(String value, Function1<? super String, ?> onValueChange, ComposerImpl composer) {
        UiRecords.record(composer, "field", value, null, onValueChange);
    }
}
