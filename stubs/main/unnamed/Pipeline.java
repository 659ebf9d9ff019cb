package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Stand-in for Compose's LazyListScope: collects the items a lazy row or column shows; every item's
// content runs (there is no viewport).
public final class Pipeline {
    /** One item: its key, content type and content (LazyItemScope, composer, changed). */
    public static final class Item {
        public final Object key;
        public final Object contentType;
        final Function3<Object, Object, Object, Object> content;

        Item(Object key, Object contentType, Function3<Object, Object, Object, Object> content) {
            this.key = key;
            this.contentType = contentType;
            this.content = content;
        }
    }

    public final List<Item> items = new ArrayList<>();

    /** items(count, key, contentType, itemContent(scope, index, composer, changed)). */
    @SuppressWarnings("unchecked")
    public void addItems(int count, Function1<Object, Object> key, Function1<Object, Object> contentType, Object itemContent) {
        Function4<Object, Object, Object, Object, Object> content = (Function4<Object, Object, Object, Object, Object>) itemContent;
        for (int index = 0; index < count; index++) {
            final int position = index;
            items.add(new Item(key != null ? key.invoke(index) : null, contentType != null ? contentType.invoke(index) : null,
                    (scope, composer, changed) -> content.invoke(scope, position, composer, changed)));
        }
    }

    /** Runs every item in its own group, keyed by its key (or position). */
    void compose(ComposerImpl composer) {
        for (int index = 0; index < items.size(); index++) {
            Item item = items.get(index);
            composer.a0(item.key != null ? item.key.hashCode() : index);
            item.content.invoke(new LazyItemScope(index), composer, 0);
            composer.p(false);
        }
    }
}
