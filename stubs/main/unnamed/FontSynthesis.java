// Stand-in for Compose's FontSynthesis (a: its flags).
package unnamed;

public final class FontSynthesis {
    public final int a;

    public FontSynthesis(int value) {
        this.a = value;
    }
}
