// Join: Okio's Timeout (deadline, throwIfReached) under the name sources use.
package unnamed;

public class TimeoutPolicy extends okio.Timeout {
}
