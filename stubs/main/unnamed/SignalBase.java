// Stand-in for a Compose change-list operation: its int and object slot counts and the execute step.
package unnamed;

public abstract class SignalBase {
    public final int ints;
    public final int objects;
    public final int flags;

    public SignalBase(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    public abstract void handle(SignalFrame config, SignalTag sink, SignalSink connection, SignalDetails data, SignalOptions exchange);
}
