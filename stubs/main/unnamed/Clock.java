// Stand-in for a clock as its users hold it: a time value (ms), and the context / ticker / view configuration it was made with.
package unnamed;

public class Clock {
    public long millis;
    public final ScopeContext context;
    public final Ticker ticker;
    public Object viewConfiguration;

    public Clock(long millis, ScopeContext context, Ticker ticker) {
        this.millis = millis;
        this.context = context;
        this.ticker = ticker;
    }

    public Clock(long millis) {
        this(millis, null, null);
    }
}
