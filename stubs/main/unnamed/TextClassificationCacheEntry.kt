// Stand-in for the text-classifier cache entry: the text (a), its packed range (b) and the classification (c).
package unnamed

import android.view.textclassifier.TextClassification

class TextClassificationCacheEntry(@JvmField val a: CharSequence, @JvmField val b: Long, @JvmField val c: TextClassification)
