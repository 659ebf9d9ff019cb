// Stand-in for the typeface cache of a text's font resolution: the resolver (o) and the tracked results (t).
package unnamed;

public final class TypefaceCache {
    public final Object o;
    public TypefaceDirtyTrackerLinkedList t;

    public TypefaceCache(FontFamilyResolver resolver) {
        this.o = resolver;
    }
}
