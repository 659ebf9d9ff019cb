// Stand-in for Compose's FontSynthesis (a: its flags).
package unnamed;

public final class e21 {
    public final int a;

    public e21(int value) {
        this.a = value;
    }
}
