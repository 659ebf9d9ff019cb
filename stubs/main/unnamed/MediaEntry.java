// Stand-in for Media3's MediaItem as an ad group holds it: its local configuration (uri).
package unnamed;

public final class MediaEntry {
    public final EntryConfig config;

    public MediaEntry(EntryConfig config) {
        this.config = config;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaEntry && java.util.Objects.equals(config, ((MediaEntry) other).config);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(config);
    }
}
