// Stand-in for a bring-into-view / indication style value chosen per device kind.
package unnamed;

public class StyleValue {
    public final String name;

    public StyleValue(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
