// Stand-in for Compose's typeface dirty-tracker list: the resolved value (n) and the previous entry.
package unnamed;

public final class TypefaceDirtyTrackerLinkedList {
    public final Object n;
    public final TypefaceDirtyTrackerLinkedList next;

    public TypefaceDirtyTrackerLinkedList(TypefaceResult resolved, TypefaceDirtyTrackerLinkedList next) {
        this.n = resolved.k;
        this.next = next;
    }
}
