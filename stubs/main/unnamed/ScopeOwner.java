// Stand-in for a scope source that brings its own context and time source.
package unnamed;

public interface ScopeOwner extends ScopeSource {
    ScopeContext contextOf();

    Ticker dispatcherOf();
}
