/*
 * Immutable value holding a fetched image, whether it was sampled and its data source, with
 * equality and hashing over all three.
 */
package unnamed;

public final class ImageFetchResult implements FetchResult {
  public final Listener image;
  public final boolean isSampled;

  public final SourceKind dataSource;

  public ImageFetchResult(Listener image, boolean isSampled,
      SourceKind dataSource) {
    this.image = image;
    this.isSampled = isSampled;
    this.dataSource = dataSource;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof ImageFetchResult) {
        ImageFetchResult that = (ImageFetchResult) other;
        // The image is compared with equals, while dataSource is compared by reference.
        if (this.image.equals(that.image) && this.isSampled == that.isSampled && this.dataSource
            == that.dataSource) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Mixes the image hash and the sampled flag through HashUtil.combine, then adds the data
    // source hash.
    int result = HashUtil.combine(this.image.hashCode() * 31, 31, this.isSampled);
    return this.dataSource.hashCode() + result;
  }

  @Override
  public String toString() {
    return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled
        + ", dataSource=" + this.dataSource + ')';
  }
}
