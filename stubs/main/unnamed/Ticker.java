// Stand-in for the time source of a clock scope: the current time in ms.
package unnamed;

public interface Ticker {
    long now();
}
