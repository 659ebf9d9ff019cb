/*
 * Drives library pieces directly on the JVM, with no Android runtime, by building each one through
 * its constructor with chosen arguments and checking what comes out. The pieces covered are
 * snapshot id sets, a trie map and its iterator, flow operator bodies, a resume decision, a
 * text-field input session, a size resolver, ad indexing, zip extra fields, okio-style sources and
 * segment pooling, HTTP/2 stream refusal, a decoder default method, and a comparator wrapper.
 * Because the constructors are called positionally, the argument order in each test is
 * significant. Collected is the shared sink that records every value emitted into it, so tests can
 * compare whole emission lists.
 */
package unnamed

import java.io.ByteArrayInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The library fragments that need no Android runtime. */
@Suppress("UNCHECKED_CAST")
class RuntimeLibraryTest {
    private class Collected : FlowCollector<Any?> {
        val values = ArrayList<Any?>()
        override suspend fun emit(value: Any?) {
            values.add(value)
        }
    }

    @Test
    fun snapshotIdSetYieldsItsIdsInOrder() {
        // The expected list follows from the arguments: 7 and 42 come from n, 103 and 163 come
        // from bits 3 and 63 of l over m = 100, and 164 and 166 come from bits 0 and 2 of k over m
        // + 64.
        val set = SnapshotIdSet(k = 0b101L, l = (1L shl 3) or (1L shl 63), m = 100L, n = longArrayOf(7L, 42L))
        assertEquals(listOf(7L, 42L, 103L, 163L, 164L, 166L), set.toList())
    }

    @Test
    fun mapIteratorWalksRemovesAndFailsOnConcurrentChange() {
        val map = TrieMapBuilder()
        for (i in 0 until 200) map.put("k$i", i)
        // Both Collide keys share hash 77, so they also exercise the map's handling of colliding
        // keys next to the 200 ordinary ones.
        map.put(Collide(1), "a")
        map.put(Collide(2), "b")
        val seen = HashSet<Any?>()
        val keys = map.keyIterator()
        while (keys.hasNext()) {
            val key = keys.next()
            seen.add(key)
            // Keys are removed through the iterator while walking: the 100 even k keys and
            // Collide(1) go, leaving 100 odd keys plus Collide(2), hence 101. seen still reaches
            // 202, so every key was visited despite the removals.
            if (key is String && key.removePrefix("k").toInt() % 2 == 0 || key == Collide(1)) keys.remove()
        }
        assertEquals(202, seen.size)
        assertEquals(101, map.size)
        assertNull(map.get("k10"))
        assertEquals(11, map.get("k11"))
        assertEquals("b", map.get(Collide(2)))
        val walking = map.keyIterator()
        walking.next()
        // A put after next() on a live iterator changes the map, so that iterator's next call must
        // throw ConcurrentModificationException.
        map.put("other", 0)
        try {
            walking.next()
            fail("expected ConcurrentModificationException")
        } catch (expected: ConcurrentModificationException) {
        }
    }

    private data class Collide(val id: Int) {
        /**
         * A fixed hash code forces collisions, while the data-class equals still tells the keys
         * apart by id.
         */
        override fun hashCode(): Int = 77
    }

    @Test
    fun flowBodiesEmitWhatTheyShould() = runBlocking {
        // dropWhile: values are dropped until one fails the check, then all pass.
        val dropped = Collected()
        val dropWhile = StateCollector(MatchFlag(), dropped, CheckFlow { (it as Int) < 3 }, 1)
        // For 1, 2, 3, 1, 4, the first two are below 3 and dropped; once 3 passes, the later 1 is
        // kept even though it is below 3.
        for (v in listOf(1, 2, 3, 1, 4)) dropWhile.emit(v)
        assertEquals(listOf(3, 1, 4), dropped.values)

        // distinctUntilChanged.
        val distinct = Collected()
        val previous = Ref.ObjectRef<Any?>().apply { element = km.r }
        val distinctCollector = FlowCollector(flowOf<Any?>(), previous, distinct)
        // Only a value unequal to the one before it is passed on, so 1, 1, 2, 2, 1 becomes 1, 2,
        // 1.
        for (v in listOf(1, 1, 2, 2, 1)) distinctCollector.emit(v)
        assertEquals(listOf(1, 2, 1), distinct.values)

        // first: the match is stored, then the collection is aborted.
        val found = Ref.ObjectRef<Any?>()
        val predicate: suspend (Any?) -> Boolean = { (it as Int) > 1 }
        val first = FlowCollector(3, predicate, found)
        try {
            // 1 fails the predicate and returns normally. 5 matches, is stored in found, and the
            // abort is thrown with this collector as owner, which assertSame checks.
            first.emit(1)
            first.emit(5)
            fail("expected abort")
        } catch (abort: FlowAbortException) {
            assertSame(first, abort.owner)
        }
        assertEquals(5, found.element)

        // mapLatest's transform: the function's result is emitted.
        val mapped = Collected()
        val double = object : CoroutineFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as Int) * 2
        }
        (PageLoadCoroutine(double, null) as suspend (Any?, Any?) -> Any?).invoke(mapped, 21)
        // The cast lambda took the collector first and the value second, so 21 went through double
        // and 42 landed in mapped.
        assertEquals(listOf(42), mapped.values)

        // debounce's receive: the pending value goes out when the channel closes.
        val debounced = Collected()
        val latest = Ref.ObjectRef<Any?>()
        // A new lambda is built per call, but all of them share latest and debounced. 7 and then 8
        // only replace the pending value, and a failed ChannelResult flushes the last one, 8.
        val receive = { ApkDownloadLambda(latest, debounced, null, 4) as suspend (Any?) -> Any? }
        receive()(ChannelResult(7))
        receive()(ChannelResult(8))
        assertEquals(emptyList<Any?>(), debounced.values)
        receive()(ChannelResult(ChannelFailed()))
        assertEquals(listOf(8), debounced.values)

        // sharing: START collects upstream into the state, STOP_AND_RESET_REPLAY_CACHE resets it.
        val state = MutableStateFlow<Any?>(0f)
        // A fresh lambda is built per command, all writing to state with 0f as the reset value.
        // START collects 1f, 2f, 3f, so the state ends at 3f.
        val share = { ApkDownloadLambda(flowOf<Any?>(1f, 2f, 3f), state, 0f, null, 5) as suspend (Any?) -> Any? }
        share()(SharingCommand.START)
        assertEquals(3f, state.value)
        share()(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertEquals(0f, state.value)

        // session mutex: the body waits for the mutex, runs, and releases it.
        val mutex = Mutex()
        // The test takes the mutex first, so the session must suspend on it. Unconfined runs the
        // session at once up to that point, which is why it is not completed yet.
        mutex.lock(this)
        val session = launch(Dispatchers.Unconfined) {
            (ApkDownloadLambda(mutex, null, null, 9) as suspend (Any?) -> Any?).invoke(this)
        }
        assertFalse(session.isCompleted)
        mutex.unlock(this)
        // After unlock, the session acquires the mutex, runs and releases it, so join returns and
        // the mutex ends unlocked.
        session.join()
        assertFalse(mutex.isLocked)
    }

    @Test
    fun withContextCallerIsResumedOnce() {
        val results = ArrayList<Result<Any?>>()
        val caller = Continuation<Any?>(EmptyCoroutineContext) { results.add(it) }
        val undecided = ResumeDecision(EmptyContext.INSTANCE, caller)
        // Resumed before anything suspended, the decision records 2 and does not call caller.
        undecided.resumeWith(1)
        assertEquals(2, ResumeDecision.decisionUpdater.get(undecided))
        assertTrue(results.isEmpty())

        val suspended = ResumeDecision(EmptyContext.INSTANCE, caller)
        // With the state set to 1 first, resumeWith passes the result on to caller, which records
        // it exactly once.
        ResumeDecision.decisionUpdater.set(suspended, 1)
        suspended.resumeWith(Result.success("done"))
        assertEquals(listOf(Result.success<Any?>("done")), results)
    }

    @Test
    fun focusedTextFieldSessionSendsEditsToOnValueChangeUntilFocusIsLost() = runBlocking<Unit> {
        var session: SessionCallbacks? = null
        // The delegate keeps the callbacks on start and clears them on stop, so session being
        // non-null shows that an input session is open.
        val service = Timeline(object : InputServiceDelegate {
            override fun start(value: CompiledUnit, options: Dispatcher, callbacks: SessionCallbacks, actionHandler: InputHandler) {
                session = callbacks
            }
            override fun stop() {
                session = null
            }
        })
        val changes = ArrayList<Any?>()
        val handlers = TextFieldHandlers(object : ResultCallback {
            override fun run(value: Any?): Any? = changes.add(value)
        }, { it })
        val focused = SnapshotMutableState(false)
        val field = CoroutineTask(LegacyTextFieldState(LegacyTextFieldState.TextSettings(14f, 1f, 1f), service), focused, CompiledUnit("hel"), Dispatcher(true, 0), handlers,
            Continuation(EmptyCoroutineContext) {}, 1)
        val flow = launch(Dispatchers.Default) { (field as suspend CoroutineScope.() -> Unit)(this) }
        withTimeout(5_000) {
            focused.value = true
            // Snapshot writes reach observers only when apply notifications are sent, so the loop
            // keeps sending them until the focus change has opened the session.
            while (session == null) { Snapshot.sendApplyNotifications(); delay(10) }
            // Committing "lo" onto "hel" gives "hello" with selection 5..5 and the two -1 values,
            // and that one value is all onValueChange receives.
            session!!.editHandler.invoke(listOf(EditUnit { it.commit("lo") }))
            assertEquals(listOf(CompiledUnit("hello", 5, 5, -1, -1)), changes)
            focused.value = false
            // Losing focus must stop the session, which the delegate shows by setting session back
            // to null.
            while (session != null) { Snapshot.sendApplyNotifications(); delay(10) }
        }
        // The field coroutine is cancelled so that runBlocking does not wait on it.
        flow.cancel()
    }

    @Test
    fun sizeResolverWaitsForConstraints() = runBlocking {
        val timer = PlaybackTimer()
        // With Unconfined, await starts at once and stays suspended until a measure pass supplies
        // constraints.
        val size = async(Dispatchers.Unconfined) { timer.await() }
        assertFalse(size.isCompleted)
        val item = object : MeasurableItem {
            override fun measure(constraints: Long) = PlacedItem(40, 30)
        }
        // A max width of 200 becomes PixelExtent(200), and the unbounded Int.MAX_VALUE height
        // becomes UndefinedExtent. The item itself still measures at 40 by 30.
        val result = timer.measure(LayoutMeasureScope(), item, SizeConstraints.of(200, Int.MAX_VALUE))
        assertEquals(TargetSize(PixelExtent(200), UndefinedExtent), size.await())
        assertEquals(40, result.width)
        result.placeChildren()
        // After placement, the timer holds no waiters.
        assertTrue(timer.waiters.isEmpty())
    }

    @Test
    fun adGroupFindsNextPendingAd() {
        val group = AdGroup(3, 0, intArrayOf(2, 0, 3, 1), arrayOfNulls<MediaEntry>(4), LongArray(4), arrayOfNulls<String>(4), arrayOfNulls<GroupExtra>(4))
        // With states 2, 0, 3, 1, only indexes 1 and 3 are returned as pending. Searching past 3
        // gives 4, one past the last index of the four-entry arrays.
        assertEquals(1, group.findNextPendingIndex(-1))
        assertEquals(3, group.findNextPendingIndex(1))
        assertEquals(4, group.findNextPendingIndex(3))
    }

    @Test
    fun zip64AndNtfsExtraFieldsFillSizesAndTimes() {
        // There are two records: id 1 with 16 bytes holding two 64-bit sizes, and id 10 with 32
        // bytes holding a reserved int and then a tag-1 attribute of 24 bytes with three 64-bit
        // times.
        val extra = Buffer()
            .writeShortLe(1).writeShortLe(16).writeLongLe(5_000_000_000L).writeLongLe(6_000_000_000L)
            .writeShortLe(10).writeShortLe(32).writeIntLe(0)
            .writeShortLe(1).writeShortLe(24).writeLongLe(111L).writeLongLe(222L).writeLongLe(333L)
            .readByteArray()
        val name = "a.txt".toByteArray()
        // A local file header whose sizes are marked as being in the zip64 extra field.
        val zip = Buffer().writeIntLe(0x04034b50).writeShortLe(45).writeShortLe(0).writeShortLe(0).writeIntLe(0).writeIntLe(0)
            .writeIntLe(-1).writeIntLe(-1).writeShortLe(name.size).writeShortLe(extra.size).write(name).write(extra)
        assertEquals(0x04034b50, zip.readIntLe())
        // Skips version, flags, method, time, date and CRC (2 + 2 + 2 + 2 + 2 + 4 = 14 bytes) to
        // reach the size fields.
        zip.skip(14)
        // The sizes are read unsigned, so -1 becomes 0xffffffff, the zip marker meaning the real
        // value is in the zip64 field.
        val compressed = LongHolder().apply { value = zip.readIntLe().toLong() and 0xffffffffL }
        val uncompressed = LongHolder().apply { value = zip.readIntLe().toLong() and 0xffffffffL }
        // Skips the name length, which is already known as name.size.
        zip.skip(2)
        val extraSize = zip.readShortLe().toInt()
        zip.skip(name.size.toLong())
        val input = ByteSource(zip)
        val seen = BooleanHolder()
        val offset = LongHolder().apply { value = 12L }
        val modified = ObjectHolder()
        val accessed = ObjectHolder()
        val created = ObjectHolder()
        // The zip64 record is expected to replace both marked sizes, move offset from 12 to 0, and
        // let the NTFS record fill the three time holders.
        ExtraFields.forEach(input, extraSize, Zip64ExtraHandler(seen, 16L, compressed, input, uncompressed, offset, modified, accessed, created))
        assertEquals(5_000_000_000L, compressed.value)
        assertEquals(6_000_000_000L, uncompressed.value)
        assertEquals(0L, offset.value)
        assertEquals(listOf(111L, 222L, 333L), listOf(modified.value, accessed.value, created.value))
    }

    @Test
    fun inputStreamSourceReadsIntoBuffersAndStopsAtEnd() {
        val data = ByteArray(10_000) { it.toByte() }
        val source = InputStreamSource(ByteArrayInputStream(data), TimeoutPolicy())
        val sink = SegmentedBuffer()
        var total = 0L
        while (true) {
            // Up to 8192 bytes are read per call until -1 marks end of stream, so 10 000 bytes
            // take more than one read.
            val read = source.read(8192L, sink)
            if (read == -1L) break
            total += read
        }
        assertEquals(10_000L, total)
        assertEquals(10_000L, sink.size)
        assertArrayEquals(data, sink.readByteArray())
        // Asking for zero bytes returns 0, not -1, even after end of stream.
        assertEquals(0L, source.read(0L, sink))
    }

    @Test
    fun segmentsAreTakenAndRecycledWithinThePoolLimit() {
        // The bucket index is the thread id masked by bucket count minus one. Clearing that head
        // gives the test an empty bucket to start from.
        val bucket = (Thread.currentThread().id and (SegmentPool.HASH_BUCKET_COUNT - 1).toLong()).toInt()
        SegmentPool.HEADS[bucket].set(null)
        val taken = List(10) { SegmentPool.take() }
        taken.forEach { SegmentPool.recycle(it) }
        val head = SegmentPool.HEADS[bucket].get() as BufferSegment
        assertEquals(65536, head.limit)
        val again = SegmentPool.take()
        // Getting taken[7] back shows that only eight of the ten were kept, the last of them on
        // top, with the head's limit of 65536 holding the total. A segment taken back out is reset
        // to limit 0 with no next link.
        assertSame(taken[7], again)
        assertEquals(0, again.limit)
        assertNull(again.next)
    }

    @Test
    fun incomingHttp2StreamIsRefused() {
        val codes = ArrayList<Any?>()
        val handle = object : StreamHandle(null) {
            override fun reset(code: okhttp3.internal.http2.ErrorCode, cause: java.io.IOException?) {
                codes.add(code)
            }
        }
        // The handler answers an incoming stream by resetting it with REFUSED_STREAM exactly once.
        RefusedStreamReset().handle(handle)
        assertEquals(listOf(okhttp3.internal.http2.ErrorCode.REFUSED_STREAM), codes)
    }

    @Test
    fun decoderHandsOnToItsStrategy() {
        // The proxy runs interface default methods through their own bodies, answers decodeInt
        // with 41, and returns null for everything else.
        val decoder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Decoder::class.java)) { proxy, method, args ->
            when {
                method.isDefault -> java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, *(args ?: arrayOf()))
                method.name == "decodeInt" -> 41
                else -> null
            }
        } as Decoder
        // The default decodeSerializableValue hands the decoder to the strategy, which reads 41
        // and adds 1.
        assertEquals(42, decoder.decodeSerializableValue(DeserializationStrategy { it.decodeInt() + 1 }))
    }

    @Test
    fun comparatorOrdersAndEqualsOnlyOnSameComparator() {
        val natural = ElementComparator { a, b -> (a as Int).compareTo(b as Int) }
        val ordering = SerializableComparator(natural)
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(ordering))
        assertEquals(ordering, SerializableComparator(natural))
        // Equality depends on the wrapped comparator instance, not on its logic, so an identical
        // new lambda makes a different wrapper. The hash code is the wrapped comparator's own.
        assertNotEquals(ordering, SerializableComparator(ElementComparator { a, b -> (a as Int).compareTo(b as Int) }))
        assertEquals(natural.hashCode(), ordering.hashCode())
    }
}
