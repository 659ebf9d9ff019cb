/*
 * Caches one text classification for the text context menu and turns it into menu items. The
 * companion's a is a suspend state machine. Under mutex e it checks whether cache g already holds
 * a result for the same text and range. On a miss it classifies outside the lock, then locks again
 * to store the new entry. b reads the cache without waiting and adds items for the cached
 * classification before and after the callback's own items, while c gives the request its locales.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.sync.Mutex

class TextClassifierWrapper(
    @JvmField val a: CoroutineContext,
    @JvmField val b: Context,
    @JvmField val c: TextClassificationSource,
    @JvmField val d: ComposeLocaleList?,
) : TextContextMenuProvider {
    /**
     * Holds the loaded classifier; toTextClassifier writes it and the accessor exposes it as
     * textClassifier.
     */
    @JvmField var f: TextClassifier? = null
    /**
     * Guards every read and write of g; a holds it only around cache access, never during
     * classifyText.
     */
    @JvmField val e: Mutex = Mutex()
    /**
     * Holds the last TextClassificationCacheEntry (text a, range b, classification c) and is null
     * until a first result is stored.
     */
    @JvmField val g: SnapshotMutableState = SnapshotStateFunctions.O(null)
    /**
     * Passed as the lock to every ClassificationActionMenuItem that b creates.
     */
    @JvmField val h: Any = Any()

    companion object {
        @JvmStatic
        fun a(host: TextClassifierWrapper, text: CharSequence, range: Long, classifier: TextClassifier, continuation: Continuation): Any? {
            var mutex = host.e
            val cache = host.g
            val frame = run {
                // A frame whose t has the top bit set is reused with that bit cleared; any other
                // continuation gets a fresh ClassifyTextFrame wrapping it.
                if (continuation is ClassifyTextFrame) {
                    val flags = continuation.t
                    if ((flags and Int.MIN_VALUE) != 0) {
                        continuation.t = flags - Int.MIN_VALUE
                        return@run continuation
                    }
                }
                ClassifyTextFrame(host, continuation)
            }
            val result = frame.r
            val state = frame.t
            val done = Unit
            val suspended = COROUTINE_SUSPENDED
            var selection = range
            lateinit var classification: TextClassification
            lateinit var currentText: CharSequence
            run classified@{
                val lockedMutex: Mutex
                val currentClassifier: TextClassifier
                // State 0 is the first entry, 1 resumes after the first lock and 2 after the
                // second; n, o, p and q restore the text, the classifier or classification, the
                // mutex and the range.
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            selection = frame.q
                            mutex = frame.p
                            classification = frame.o as TextClassification
                            currentText = frame.n
                            ResultUtils.throwOnFailure(result)
                            return@classified
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    selection = frame.q
                    lockedMutex = frame.p
                    currentClassifier = frame.o as TextClassifier
                    currentText = frame.n
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    currentText = text
                    frame.n = text
                    currentClassifier = classifier
                    frame.o = classifier
                    frame.p = mutex
                    frame.q = selection
                    // The state is set before lockWith so that, if the lock suspends, the resume
                    // continues into the cache check.
                    frame.t = 1
                    if (mutex.lockWith(frame) == suspended) {
                        return suspended
                    }
                    lockedMutex = mutex
                }
                // Skip classification when the cached result is for the same text and range
                run cacheMiss@{
                    // The finally unlocks on both hit and miss. A hit returns Unit without
                    // classifying, and a miss runs classifyText unlocked.
                    try {
                        val cached = cache.value as TextClassificationCacheEntry?
                        if (cached == null) {
                            return@cacheMiss
                        }
                        // A hit needs both the range check TextRange.b and the text check wh1.p to
                        // pass.
                        val matches = TextRange.b(selection, cached.b) && wh1.p(currentText, cached.a)
                        if (!matches) {
                            return@cacheMiss
                        }
                    } finally {
                        lockedMutex.unlock(null)
                    }
                    return done
                }
                // The packed range is split into start and end through TextRange.f and
                // TextRange.e.
                val start = TextRange.f(selection)
                val end = TextRange.e(selection)
                classification = currentClassifier.classifyText(
                    TextClassification.Request.Builder(currentText, start, end).setDefaultLocales(host.c()).build()
                )
                frame.n = currentText
                frame.o = classification
                frame.p = mutex
                frame.q = selection
                // State 2 makes a resume after the second lock go straight to storing the result.
                frame.t = 2
                if (mutex.lockWith(frame) == suspended) {
                    return suspended
                }
            }
            try {
                // The new entry replaces whatever is cached, including one stored by another call
                // while this one was classifying.
                cache.value = TextClassificationCacheEntry(currentText, selection, classification)
            } finally {
                mutex.unlock(null)
            }
            return done
        }
    }

    fun b(builder: TextContextMenuBuilder, text: String, range: Long, callback: TextContextMenuBuilderCallback) {
        val mutex = this.e
        // tryLock keeps menu building from waiting; when the lock is busy, the menu gets only the
        // callback's items.
        val locked = mutex.tryLock()
        var classification: TextClassification? = null
        if (locked) {
            val cached = this.g.value as TextClassificationCacheEntry?
            classification = if (cached != null && TextRange.b(range, cached.b) && wh1.p(text, cached.a)) cached.c else null
            mutex.unlock(null)
        }
        if (classification == null) {
            callback.b(builder)
            return
        }
        // Item index 0 is the first action; -1 stands for the classification itself when it has no
        // actions but has an icon or label and also an intent or click listener.
        val empty = classification.actions.isEmpty()
        var index = 0
        val lock = this.h
        if (!empty) {
            builder.a.a(ClassificationActionMenuItem(lock, classification, 0))
        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label))
            && (classification.intent != null || classification.onClickListener != null)
        ) {
            builder.a.a(ClassificationActionMenuItem(lock, classification, -1))
        }
        callback.b(builder)
        // The first action was added above; the remaining ones follow the callback
        val actions = classification.actions
        val size = actions.size
        while (index < size) {
            // Index 0 was added before the callback, so with 3 actions, items 1 and 2 follow it
            // here.
            if (index > 0) {
                builder.a.a(ClassificationActionMenuItem(lock, classification, index))
            }
            index++
        }
    }

    /**
     * Uses the locales of d when present, otherwise only the first entry of PlatformLocaleDelegate.a.y().k.
     */
    fun c(): LocaleList {
        val localeList = this.d
        if (localeList != null) {
            val platformLocales = ArrayList<Locale>(IterableSizes.V(localeList, 10))
            for (item in localeList.k) {
                platformLocales.add(item.a)
            }
            return LocaleList(*platformLocales.toTypedArray())
        }
        return LocaleList(PlatformLocaleDelegate.a.y().k[0].a)
    }
}
