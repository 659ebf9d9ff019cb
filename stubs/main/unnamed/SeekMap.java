// Stand-in for Media3's SeekMap.
package unnamed;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();
}
