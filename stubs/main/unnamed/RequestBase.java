// Stand-in for the base of an image request: keeps the loader it is bound to.
package unnamed;

public abstract class RequestBase {
    public final Loader loader;

    public RequestBase(Loader loader) {
        this.loader = loader;
    }
}
