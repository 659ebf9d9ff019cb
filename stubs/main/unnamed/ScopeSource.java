// Stand-in for what a clock scope is created for: tells the current time.
package unnamed;

public interface ScopeSource {
    long clockNow();
}
