package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Stand-in for what a Compose screen shows: Text, buttons, icons, dialogs and headers record what they are
// given here, so a run can read the screen and press its buttons.
public final class UiRecords {
    /** One shown thing: its kind, its text or label, its click handler (or null) and the composition it came from. */
    public static final class Entry {
        public final String kind;
        public final String text;
        public final Object onClick;
        public final Object extra;
        final Object composition;

        Entry(String kind, String text, Object onClick, Object extra, Object composition) {
            this.kind = kind;
            this.text = text;
            this.onClick = onClick;
            this.extra = extra;
            this.composition = composition;
        }

        /** Runs the click handler. */
        public void click() {
            if (onClick == null) {
                throw new IllegalStateException(kind + " \"" + text + "\" has no click handler");
            }
            ((Function0<?>) onClick).invoke();
        }

        @Override
        public String toString() {
            return kind + ": " + text;
        }
    }

    private static final List<Entry> entries = new ArrayList<>();

    private UiRecords() {
    }

    public static synchronized void record(ComposerImpl composer, String kind, String text, Object onClick, Object extra) {
        entries.add(new Entry(kind, text, onClick, extra, composer == null ? null : composer.composition));
    }

    /**
     * The click handler a press on a widget reaches: its own modifier's, else that of the innermost node
     * it is emitted in.
     */
    public static Object clickOf(Modifier modifier, ComposerImpl composer) {
        Object own = modifier == null ? null : modifier.clickHandler();
        if (own != null || composer == null) {
            return own;
        }
        Modifier nodeModifier = composer.currentNode().modifier;
        return nodeModifier == null ? null : nodeModifier.clickHandler();
    }

    /** Drops what a composition showed before its next pass. */
    static synchronized void forget(Object composition) {
        entries.removeIf(entry -> entry.composition == composition);
    }

    public static synchronized List<Entry> all() {
        return new ArrayList<>(entries);
    }

    public static synchronized List<Entry> ofKind(String kind) {
        List<Entry> found = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.kind.equals(kind)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Every recorded text, in the order shown. */
    public static synchronized List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.text != null) {
                texts.add(entry.text);
            }
        }
        return texts;
    }

    /** Presses the first entry showing this text that has a click handler. */
    public static void click(String text) {
        Entry target = null;
        synchronized (UiRecords.class) {
            for (Entry entry : entries) {
                if (text.equals(entry.text) && entry.onClick != null) {
                    target = entry;
                    break;
                }
            }
        }
        if (target == null) {
            throw new IllegalStateException("nothing clickable shows \"" + text + "\"");
        }
        target.click();
    }

    public static synchronized void clear() {
        entries.clear();
    }
}
