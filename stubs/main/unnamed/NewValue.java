// Stand-in for a navigation back-stack entry a navigator hands back.
package unnamed;

public class NewValue {
    public final ActionPayload destination;

    public NewValue(ActionPayload destination) {
        this.destination = destination;
    }
}
