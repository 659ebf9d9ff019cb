// Stand-in for the default shared configuration.
package unnamed;

public final class SharedConfigs {
    public static final SharedConfig DEFAULT = new SharedConfig();

    private SharedConfigs() {
    }
}
