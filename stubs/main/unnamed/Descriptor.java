// Stand-in for a serial descriptor as the Decoder interface takes it.
package unnamed;

public interface Descriptor {
}
