// Stand-in for the update call of a scope receiver: sets its version.
package unnamed;

public final class ScopeReceivers {
    private ScopeReceivers() {
    }

    public static void update(ScopeReceiver receiver, int version) {
        receiver.version = version;
    }
}
