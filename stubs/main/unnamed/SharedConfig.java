// Stand-in for a shared configuration value.
package unnamed;

public final class SharedConfig {
}
