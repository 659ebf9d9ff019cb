/*
 * Passes the loader up to RequestBase and keeps the given settings.
 */
package unnamed;

public final class RequestConfig extends RequestBase {
   public final RequestSettings settings;

   public RequestConfig(Loader loader, LoadSettings settings) {
      super(loader);
      this.settings = settings;
   }
}
