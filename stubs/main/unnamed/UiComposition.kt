package unnamed

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// Stand-in for a Compose composition and its recomposer: runs the content, notes the snapshot states it
// reads, and composes again (on the main looper when there is one) when one of them is written.
class UiComposition(private val rootLocals: PersistentCompositionLocalMap) {
    val composer: Composer = Composer(this, rootLocals)
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + mainOrUnconfined())

    private var content: Any? = null
    private val reads = HashSet<Any>()
    private var composing = false
    private var invalidated = false
    private var scheduled = false
    private var disposed = false
    private val handler: Handler? = Looper.getMainLooper()?.let { Handler(it) }
    private val writeHandle: ObserverHandle = Snapshot.registerGlobalWriteObserver { written -> onWritten(written) }
    private val applyHandle: ObserverHandle = Snapshot.registerApplyObserver { changed, _ ->
        if (changed.any { synchronized(reads) { it in reads } }) invalidate()
    }

    /** Sets the content (a composable lambda of composer and changed flags) and composes it at once. */
    fun setContent(content: Any?) {
        this.content = content
        compose()
    }

    /** The root node; its children are the nodes the content emitted. */
    fun rootNode(): UiNode = composer.rootNode()

    private fun onWritten(written: Any) {
        val read = synchronized(reads) { written in reads }
        if (read) invalidate()
    }

    /** Marks the content for another pass. */
    fun invalidate() {
        if (disposed) return
        if (composing) {
            invalidated = true
            return
        }
        val mainHandler = handler
        if (mainHandler == null) {
            compose()
            return
        }
        if (scheduled) return
        scheduled = true
        mainHandler.post {
            scheduled = false
            compose()
        }
    }

    /** Runs the content now; passes repeat (at most ten times) while the pass itself wrote states it read. */
    fun compose() {
        val body = content ?: return
        if (disposed || composing) return
        var passes = 0
        do {
            invalidated = false
            composing = true
            val readNow = HashSet<Any>()
            try {
                UiRecords.forget(this)
                Snapshot.observe(readObserver = { readNow.add(it) }) {
                    composer.beginPass(rootLocals)
                    @Suppress("UNCHECKED_CAST")
                    (body as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.endPass()
                }
            } finally {
                composing = false
                synchronized(reads) {
                    reads.clear()
                    reads.addAll(readNow)
                }
            }
            Snapshot.sendApplyNotifications()
            passes++
        } while (invalidated && passes < 10)
    }

    /** Forgets everything remembered and shown, stops the effects and stops watching states. */
    fun dispose() {
        if (disposed) return
        disposed = true
        writeHandle.dispose()
        applyHandle.dispose()
        composer.disposeAll()
        scope.cancel()
        UiRecords.forget(this)
    }

    private companion object {
        fun mainOrUnconfined(): kotlinx.coroutines.CoroutineDispatcher =
            try {
                Dispatchers.Main.also { it.isDispatchNeeded(kotlin.coroutines.EmptyCoroutineContext) }
            } catch (e: Throwable) {
                Dispatchers.Unconfined
            }
    }
}
