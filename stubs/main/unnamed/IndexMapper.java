package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose's items(list, key) index adapter (kind 4): the key of the item at an index.
public final class IndexMapper implements Function1<Object, Object> {
    public final int kind;
    public final Function1<Object, Object> key;
    public final List<?> items;

    public IndexMapper(int kind, Function1<Object, Object> key, List<?> items) {
        this.kind = kind;
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return key.invoke(items.get((Integer) index));
    }
}
