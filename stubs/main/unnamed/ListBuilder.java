// Stand-in for an immutable-list builder (ImmutableList.Builder).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    public final List<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        // Accepts null, unlike Guava's builder, which throws.
        items.add(item);
        return this;
    }

    public SegmentSequence build() {
        return new SegmentSequence(items);
    }
}
