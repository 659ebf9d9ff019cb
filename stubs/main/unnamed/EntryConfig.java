// Stand-in for Media3's MediaItem.LocalConfiguration: the uri.
package unnamed;

import android.net.Uri;

public final class EntryConfig {
    public final Uri uri;

    public EntryConfig(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        // This equality looks only at the uri, while Media3's compares more fields.
        return other instanceof EntryConfig && java.util.Objects.equals(uri, ((EntryConfig) other).uri);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(uri);
    }
}
