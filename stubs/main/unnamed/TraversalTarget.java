// Stand-in for a traversable node that can be deactivated.
package unnamed;

public class TraversalTarget implements TraversalNode {
    public boolean active = true;
}
