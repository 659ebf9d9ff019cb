/*
 * Renders one row of a list: looks up the item at the given index, shows its title and, on click,
 * stores that item in the shared selection state.
 */
package unnamed;

import android.content.Context;

import com.draneren.app.data.model.Video;

import java.util.List;

import kotlin.jvm.functions.Function4;

/**
 * The content of one item of a list (ActionRunner kind 2): its title, and pressing it makes it the
 * selected item of the selection state.
 */
public final class ListItemsContent implements Function4<Object, Object, Object, Object, Object> {
    public final List<?> items;
    public final Object builder;
    public final Context context;
    public final MutableState selection;

    public ListItemsContent(List<?> items, Object builder, Context context, MutableState selection) {
        this.items = items;
        this.builder = builder;
        this.context = context;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composerObject, Object changed) {
        // The third argument is the composer, which is needed here to read the typography.
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The index arrives boxed as an Integer, and an index outside items throws.
        Object item = items.get((Integer) index);
        // A Video shows its title, and any other item shows String.valueOf, which gives "null" for
        // a null item.
        String title = item instanceof Video ? ((Video) item).getTitle() : String.valueOf(item);
        Modifier clickable = vh1.m(EmptyModifier.INSTANCE, true, null, (VoidAction) () -> {
            selection.setValue(item);
            return kotlin.Unit.INSTANCE;
        }, 0);
        MaterialText.b(title, clickable, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, MaterialTypography.g(composer), composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
