// Stand-in for a serialization strategy as Decoder.decodeSerializableValue hands on to it.
package unnamed;

public interface DeserializationStrategy {
    Object deserialize(Decoder decoder);
}
