/*
 * Runs TextClassifierWrapper.classifyCached with the stored wrapper, cache key and timeout and the
 * classifier passed in, and discards its result.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassifyCoroutine(
    private val wrapper: TextClassifierWrapper,
    private val cacheKey: CharSequence,
    private val timeoutMillis: Long,
) {
    suspend fun invoke(textClassifier: TextClassifier?): Any {
        TextClassifierWrapper.classifyCached(
            wrapper,
            cacheKey,
            timeoutMillis,
            textClassifier
        )
        return Unit
    }
}
