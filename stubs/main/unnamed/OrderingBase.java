// Stand-in for the base of a comparator ordering (a Comparator; the int is the ordering's kind).
package unnamed;

import java.util.Comparator;

public abstract class OrderingBase implements Comparator<Object> {
    public final int kind;

    public OrderingBase(int kind) {
        this.kind = kind;
    }
}
