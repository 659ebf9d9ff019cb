// Stand-in for the immutable int-list factory (Ints.asList).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntLists {
    private IntLists() {
    }

    public static List<Integer> of(int... values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        // Unlike Ints.asList, this is a copy that rejects set.
        return Collections.unmodifiableList(list);
    }
}
