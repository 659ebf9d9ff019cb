// Stand-in for the position-picking contract CodecUtil fulfils.
package unnamed;

public interface SeekInterpolator {
    Position selectThird(long j, Position position, Position position2, Position position3);

    Position selectByPosition(long j, Position position, Position position2, Position position3);
}
