/*
 * Captures the arguments for one MaterialIcon.a call and replays them when invoked with a
 * Composer, returning Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RetryCall implements CoroutineFunction {
    public final ImageVector owner;
    public final String key;
    public final Modifier config;
    public final long timeoutMs;
    public final int flags;
    public final int retries;

    public RetryCall(ImageVector owner, String str, Modifier retryConfig, long j, int i, int i2) {
        this.owner = owner;
        this.key = str;
        this.config = retryConfig;
        this.timeoutMs = j;
        this.flags = i;
        this.retries = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is ignored. The stored flags get their low bit forced on before
        // CoroutineUtils.updateChangedFlags; e.g. flags 6 become 7.
        int updateChangedFlags = CoroutineUtils.updateChangedFlags(this.flags | 1);
        ImageVector retryOwner = this.owner;
        Modifier retryConfig = this.config;
        // Fields go in constructor order, except that the composer and the computed flags come
        // before retries.
        MaterialIcon.a(retryOwner, this.key, retryConfig, this.timeoutMs, composer, updateChangedFlags, this.retries);
        return Unit.INSTANCE;
    }
}
