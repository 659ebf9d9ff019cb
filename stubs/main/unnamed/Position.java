// Stand-in for a position a seek interpolator picks among.
package unnamed;

public class Position {
    public final long timeUs;

    public Position(long timeUs) {
        this.timeUs = timeUs;
    }
}
