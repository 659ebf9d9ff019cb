// Stand-in for a text context-menu item built from a classification action (-1: the classification's own icon / label).
package unnamed

import android.view.textclassifier.TextClassification

class ClassificationActionMenuItem(@JvmField val a: Any, @JvmField val b: TextClassification, @JvmField val c: Int) {
    val label: CharSequence?
        get() = if (c < 0) b.label else b.actions[c].title
}
