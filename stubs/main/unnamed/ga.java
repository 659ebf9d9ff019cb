// Stand-in for the typeface cache of a text's font resolution: the resolver (o) and the tracked results (t).
package unnamed;

public final class ga {
    public final Object o;
    public gj2 t;

    public ga(l11 resolver) {
        this.o = resolver;
    }
}
