package unnamed

import android.content.Context
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The text-classifier cache of the text context menu is fi2; these are its readable names. */
typealias TextClassifierWrapper = fi2

val fi2.mutex: l42
    get() = e

var fi2.textClassifier: TextClassifier?
    get() = f
    set(value) {
        f = value
    }

val fi2.context: Context
    get() = b

/** Keeps a freshly loaded classifier as the current one. */
fun fi2.toTextClassifier(classifier: TextClassifier): TextClassifier {
    f = classifier
    return classifier
}

/** The platform's text classifier for this context. */
fun Context.loadClassifier(): TextClassifier =
    (getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager).textClassifier

/** fi2.a as a suspend call: classifies text in range once and caches the result. */
suspend fun fi2.Companion.classifyCached(host: fi2, text: CharSequence, range: Long, classifier: TextClassifier?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> a(host, text, range, classifier as TextClassifier, continuation) }
