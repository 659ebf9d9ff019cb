package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

// Stand-in for Compose's text context-menu scope: the content adds items (composables of composer and changed)
// to a; a(state, ...) shows them while the menu is open.
public final class TextContextMenuScope {
    public final ArrayList<Object> a = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void a(TextContextMenuState state, ComposerImpl composer, int changed) {
        composer.a0(-1380911512);
        if (state.isOpen()) {
            for (int index = 0; index < a.size(); index++) {
                composer.a0(index);
                ((Function2<Object, Object, Object>) a.get(index)).invoke(composer, 0);
                composer.p(false);
            }
        }
        composer.p(false);
    }
}
