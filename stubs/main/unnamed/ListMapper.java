package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose's items(list) content-type adapter (kind 2): no content type for any item.
public final class ListMapper implements Function1<Object, Object> {
    public final int kind;
    public final List<?> items;

    public ListMapper(int kind, List<?> items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        items.get((Integer) index);
        return null;
    }
}
