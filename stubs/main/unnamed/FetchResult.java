// Stand-in for an image loader fetch result (marker of ImageFetchResult).
package unnamed;

public interface FetchResult {
}
