// Stand-in for a node's value in a list that may hold placeholders.
package unnamed;

public interface NodeValue {
}
