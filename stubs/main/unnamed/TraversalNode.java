// Stand-in for Compose's TraversableNode marker.
package unnamed;

public interface TraversalNode {
}
