// Stand-in for an image loader fetch result (marker of SourceFetchResult).
package unnamed;

public interface ResultValue {
}
