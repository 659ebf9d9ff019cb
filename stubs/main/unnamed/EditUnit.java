// Stand-in for Compose's EditCommand: one change applied to the editing buffer.
package unnamed;

public interface EditUnit {
    void applyTo(EditBuffer buffer);
}
