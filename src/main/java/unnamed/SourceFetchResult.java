/*
 * Immutable value that holds a source, an optional MIME type and a source kind, with value-based
 * equality and a readable toString.
 */
package unnamed;

public final class SourceFetchResult implements ResultValue {
    public final SourceRef source;
    public final String mimeType;
    public final SourceKind dataSource;

    public SourceFetchResult(SourceRef source, String str, SourceKind sourceKind) {
        this.source = source;
        this.mimeType = str;
        this.dataSource = sourceKind;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceFetchResult)) {
            return false;
        }
        SourceFetchResult sourceFetchResult = (SourceFetchResult) obj;
        // dataSource is compared with ==, by reference, while the other two use areEqual.
        return Intrinsics.areEqual(this.source, sourceFetchResult.source) && Intrinsics.areEqual(this.mimeType, sourceFetchResult.mimeType) && this.dataSource == sourceFetchResult.dataSource;
    }

    public final int hashCode() {
        // The hash is (source*31 + mime)*31 + kind, with a null mimeType counting as 0; e.g.
        // hashes 1, null and 2 give 963. source and dataSource must be non-null here.
        int hashCode = this.source.hashCode() * 31;
        String str = this.mimeType;
        return this.dataSource.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    public final String toString() {
        return "SourceFetchResult(source=" + this.source + ", mimeType=" + this.mimeType + ", dataSource=" + this.dataSource + ")";
    }
}
