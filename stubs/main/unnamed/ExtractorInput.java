// Stand-in for Media3's extractor input (only passed through).
package unnamed;

public interface ExtractorInput {
}
