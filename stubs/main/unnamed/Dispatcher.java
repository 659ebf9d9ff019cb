// Stand-in for Compose's ImeOptions as a text input session starts with them.
package unnamed;

public class Dispatcher {
    public final boolean singleLine;
    public final int imeAction;

    public Dispatcher(boolean singleLine, int imeAction) {
        this.singleLine = singleLine;
        this.imeAction = imeAction;
    }
}
