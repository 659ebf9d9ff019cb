// Stand-in for Compose's EditingBuffer: the text being edited, its cursor / selection and composing range.
package unnamed;

public final class EditBuffer {
    public final StringBuilder text;
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public EditBuffer(CompiledUnit value) {
        this.text = new StringBuilder(value.text);
        this.selectionStart = value.selectionStart;
        this.selectionEnd = value.selectionEnd;
        this.compositionStart = value.compositionStart;
        this.compositionEnd = value.compositionEnd;
    }

    /** Replaces the selection with text and puts the cursor after it (a commit-text command). */
    public void commit(String inserted) {
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        if (compositionStart >= 0) {
            start = compositionStart;
            end = compositionEnd;
        }
        text.replace(start, end, inserted);
        selectionStart = selectionEnd = start + inserted.length();
        compositionStart = compositionEnd = -1;
    }

    public void finishComposing() {
        compositionStart = compositionEnd = -1;
    }

    public CompiledUnit toValue() {
        return new CompiledUnit(text.toString(), selectionStart, selectionEnd, compositionStart, compositionEnd);
    }
}
