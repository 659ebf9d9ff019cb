package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

internal suspend fun CoroutineScope.warmUpTextClassifier(textClassifierWrapper: TextClassifierWrapper, block: suspend (TextClassifier) -> Unit) = with(textClassifierWrapper) {
    // Only the lookup is guarded by the lock; the block runs after it is released.
    val classifier = mutex.withLock {
        val current = textClassifier
        if (current == null || current.isDestroyed()) {
            // Reloads when absent or destroyed; a load over 300 ms throws and releases the lock.
            toTextClassifier(withTimeout(300L) { context.loadClassifier() })
        } else {
            current
        }
    }
    // The block is limited to 200 ms and throws on timeout.
    withTimeout(200L) { block(classifier) }
}
