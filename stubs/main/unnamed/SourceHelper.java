// Stand-in for Compose's FinishComposingTextCommand.
package unnamed;

public final class SourceHelper implements EditUnit {
    @Override
    public void applyTo(EditBuffer buffer) {
        buffer.finishComposing();
    }
}
