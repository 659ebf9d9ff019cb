// Stand-in for the structure decoder Decoder.beginStructure returns.
package unnamed;

public interface StructureDecoder {
}
