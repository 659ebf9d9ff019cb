// Stand-in for the default time source (the system's uptime clock).
package unnamed;

public final class Tickers {
    public static final Ticker defaultTicker = android.os.SystemClock::uptimeMillis;

    private Tickers() {
    }
}
