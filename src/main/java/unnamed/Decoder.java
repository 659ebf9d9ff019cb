/*
 * Declares the primitive, string, inline and structure reads a decoder offers;
 * decodeSerializableValue hands this decoder to the given strategy, which pulls the values it
 * needs.
 */
package unnamed;

public interface Decoder {
    StructureDecoder beginStructure(Descriptor descriptor);

    default Object decodeSerializableValue(DeserializationStrategy deserializationStrategy) {
        return deserializationStrategy.deserialize(this);
    }

    boolean g();

    byte decodeByte();

    char decodeChar();

    double decodeDouble();

    Decoder decodeInline(Descriptor descriptor);

    float decodeFloat();

    int decodeInt();

    long decodeLong();

    boolean h();

    short decodeShort();

    String decodeString();
}
