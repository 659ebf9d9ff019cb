// Stand-in for an immutable list of track infos.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class SegmentSequence extends AbstractList<Object> {
    private final List<Object> items;

    public SegmentSequence(List<Object> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
