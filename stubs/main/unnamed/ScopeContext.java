// Stand-in for the context a clock scope is created in.
package unnamed;

public interface ScopeContext {
}
