// Stand-in for something released when no longer needed.
package unnamed;

public interface Releasable {
    void release();
}
