package unnamed

import android.content.Context
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** Readable names for the members of the text context menu's text-classifier cache (TextClassifierWrapper). */
val TextClassifierWrapper.mutex: Mutex
    get() = e

var TextClassifierWrapper.textClassifier: TextClassifier?
    get() = f
    set(value) {
        f = value
    }

val TextClassifierWrapper.context: Context
    get() = b

/** Keeps a freshly loaded classifier as the current one. */
fun TextClassifierWrapper.toTextClassifier(classifier: TextClassifier): TextClassifier {
    f = classifier
    return classifier
}

/** The platform's text classifier for this context. */
fun Context.loadClassifier(): TextClassifier =
    (getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager).textClassifier

/** TextClassifierWrapper.a as a suspend call: classifies text in range once and caches the result. */
suspend fun TextClassifierWrapper.Companion.classifyCached(host: TextClassifierWrapper, text: CharSequence, range: Long, classifier: TextClassifier?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> a(host, text, range, classifier as TextClassifier, continuation) }
