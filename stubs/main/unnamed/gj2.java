// Stand-in for Compose's typeface dirty-tracker list: the resolved value (n) and the previous entry.
package unnamed;

public final class gj2 {
    public final Object n;
    public final gj2 next;

    public gj2(qr3 resolved, gj2 next) {
        this.n = resolved.k;
        this.next = next;
    }
}
