// Stand-in for the immutable-list builder factory.
package unnamed;

public final class Builders {
    private Builders() {
    }

    public static ListBuilder create() {
        return new ListBuilder();
    }
}
