package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's rememberSaveable: the value is made once and kept while the inputs stay the same.
public final class ComposeStrings {
    private ComposeStrings() {
    }

    public static Object rememberSaveable(Object[] inputs, Function0<?> init, ComposerImpl composer) {
        boolean inputsChanged = composer.f(Arrays.asList(inputs));
        Object remembered = composer.P();
        if (inputsChanged || remembered == ComposerCompanion.empty) {
            remembered = init.invoke();
            composer.k0(remembered);
        }
        return remembered;
    }
}
