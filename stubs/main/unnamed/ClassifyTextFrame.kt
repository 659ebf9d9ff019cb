// Stand-in for the suspend frame of TextClassifierWrapper.a (cached text classification): n text, o classifier/result, p mutex, q range, r result, t label.
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

class ClassifyTextFrame(@JvmField val m: TextClassifierWrapper, completion: Continuation<Any?>?) : ContinuationBase(completion) {
    @JvmField var n: CharSequence = ""
    @JvmField var o: Any? = null
    @JvmField var p: Mutex = Mutex()
    @JvmField var q: Long = 0L
    @JvmField var r: Any? = null
    @JvmField var t: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        r = result
        t = t or Int.MIN_VALUE
        return TextClassifierWrapper.a(m, n, q, o as? TextClassifier ?: TextClassifier.NO_OP, this)
    }
}
