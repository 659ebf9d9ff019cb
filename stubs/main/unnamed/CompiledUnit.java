// Stand-in for Compose's TextFieldValue: text, selection and composition (-1 = no composition).
package unnamed;

public final class CompiledUnit {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;
    public final int compositionStart;
    public final int compositionEnd;

    /**
     * Selection and composition are not clamped to the text length here, unlike Compose, which
     * constrains them.
     */
    public CompiledUnit(String text, int selectionStart, int selectionEnd, int compositionStart, int compositionEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.compositionStart = compositionStart;
        this.compositionEnd = compositionEnd;
    }

    /**
     * Puts the cursor at the end of the text, whereas Compose's TextFieldValue(text) starts with
     * the selection at 0..0.
     */
    public CompiledUnit(String text) {
        this(text, text.length(), text.length(), -1, -1);
    }

    public boolean hasComposition() {
        return compositionStart >= 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CompiledUnit)) {
            return false;
        }
        CompiledUnit that = (CompiledUnit) other;
        return text.equals(that.text) && selectionStart == that.selectionStart && selectionEnd == that.selectionEnd
                && compositionStart == that.compositionStart && compositionEnd == that.compositionEnd;
    }

    @Override
    public int hashCode() {
        return ((text.hashCode() * 31 + selectionStart) * 31 + selectionEnd) * 31 + compositionStart;
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + text + "', selection=" + selectionStart + ".." + selectionEnd
                + ", composition=" + (hasComposition() ? compositionStart + ".." + compositionEnd : "null") + ")";
    }
}
