// Stand-in for the remembered holder a disposable effect fills while composed.
package unnamed;

public final class Holder {
    public Wrapper wrapper;
}
