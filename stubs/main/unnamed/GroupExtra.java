// Stand-in for Media3's per-ad extra value of an ad group (an ad id).
package unnamed;

public final class GroupExtra {
    public final String id;

    public GroupExtra(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroupExtra && java.util.Objects.equals(id, ((GroupExtra) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
