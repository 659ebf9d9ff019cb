// Stand-in for the image loader's data source kinds (where a result came from).
package unnamed;

public enum SourceKind {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
