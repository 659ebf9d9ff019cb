// Stand-in for the default context a clock scope falls back to (not kotlinx's Dispatchers).
package unnamed;

public final class Dispatchers {
    public static final ScopeContext defaultContext = new ScopeContext() {
        @Override
        public String toString() {
            return "DefaultScopeContext";
        }
    };

    private Dispatchers() {
    }
}
