// Stand-in for Compose's Android autofill: the tree of autofill nodes it fills.
package unnamed;

public final class AutofillRequest {
    public final AutofillNodes tree;

    public AutofillRequest(AutofillNodes tree) {
        this.tree = tree;
    }
}
