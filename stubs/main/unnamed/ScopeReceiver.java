// Stand-in for a scope that receives updates (with a version).
package unnamed;

public class ScopeReceiver {
    public int version = -1;
}
