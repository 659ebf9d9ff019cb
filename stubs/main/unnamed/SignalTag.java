// Stand-in for a Compose change-list operation argument (only passed through).
package unnamed;

public interface SignalTag {
}
