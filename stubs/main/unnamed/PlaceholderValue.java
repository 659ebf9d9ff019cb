// Stand-in for the placeholder node value.
package unnamed;

public final class PlaceholderValue implements NodeValue {
}
