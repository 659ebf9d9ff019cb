// Stand-in for the comparator an ordering wraps.
package unnamed;

import java.util.Comparator;

public interface ElementComparator extends Comparator<Object> {
}
