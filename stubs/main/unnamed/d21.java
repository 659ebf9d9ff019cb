// Stand-in for Compose's FontStyle (a: 0 normal, 1 italic).
package unnamed;

public final class d21 {
    public final int a;

    public d21(int value) {
        this.a = value;
    }
}
