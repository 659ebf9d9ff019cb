// Stand-in for kotlin's NotImplementedError (final there, so an Error of its own here).
package unnamed;

public class UnimplementedOperationError extends Error {
    public UnimplementedOperationError(String message) {
        super(message);
    }
}
