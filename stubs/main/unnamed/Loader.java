// Stand-in for the image loader a request is bound to.
package unnamed;

public interface Loader {
    Object execute(RequestBase request);
}
