// Stand-in for a value a callback mode receives (only cast).
package unnamed;

public interface LayoutItem {
}
