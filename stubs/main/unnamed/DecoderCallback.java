// Stand-in for the listener a codec adapter reports output frames to.
package unnamed;

public interface DecoderCallback {
}
