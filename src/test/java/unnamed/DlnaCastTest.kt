package unnamed

import com.draneren.app.DraneRenApp
import com.draneren.app.R
import com.draneren.stubs.BackendStub
import com.draneren.stubs.DlnaRendererStub
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DlnaCastTest {
    private lateinit var app: DraneRenApp
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        app = PlaybackTestSupport.setUp()
        DlnaRendererStub.start()
        DlnaRendererStub.clearActions()
        DlnaRendererStub.setRefuse(false)
        DlnaClient.nullableDefault.value = null
    }

    @After
    fun tearDown() {
        scope.cancel()
        DlnaRendererStub.stop()
        BackendStub.stop()
    }

    private fun renderer() = VideoCache("renderer", DlnaRendererStub.FRIENDLY_NAME, DlnaClient.parseDeviceInfo(DlnaRendererStub.descriptionUrl())!!.controlUrl)

    /** Runs discovery (label 3) while recording the busy flag and every published device list. */
    private fun discover(): Pair<List<Any?>, List<Any?>> {
        val busy = Collections.synchronizedList(ArrayList<Any?>())
        val lists = Collections.synchronizedList(ArrayList<Any?>())
        val watchers = listOf(
            scope.launch { DlnaClient.busyDefault.collect { busy.add(it) } },
            scope.launch { DlnaClient.discoveryDefault.collect { lists.add(it) } },
        )
        Thread.sleep(100)
        PlaybackTestSupport.run(DlnaSuspendTask(app, null, 3))
        Thread.sleep(100)
        watchers.forEach { it.cancel() }
        return busy to lists
    }

    @Test
    fun discoveryPublishesRendererOnce() {
        // The renderer stand-in answers the search itself.
        System.setProperty("draneren.ssdp.address", DlnaRendererStub.ssdpAddress())
        DlnaClient.discoveryDefault.value = emptyList<VideoCache>()
        discover()
        assertEquals(listOf(DlnaRendererStub.FRIENDLY_NAME), (DlnaClient.discoveryDefault.value as List<*>).map { (it as VideoCache).name })

        // A responder that answers each search twice, both naming the stand-in renderer.
        val responder = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        Thread {
            val buffer = ByteArray(2048)
            while (!responder.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { responder.receive(packet) } catch (e: Exception) { return@Thread }
                val reply = ("HTTP/1.1 200 OK\r\nLOCATION: " + DlnaRendererStub.descriptionUrl() +
                    "\r\nST: urn:schemas-upnp-org:service:AVTransport:1\r\n\r\n").toByteArray()
                repeat(2) { responder.send(DatagramPacket(reply, reply.size, packet.socketAddress)) }
            }
        }.start()
        System.setProperty("draneren.ssdp.address", "127.0.0.1:" + responder.localPort)
        DlnaClient.discoveryDefault.value = emptyList<VideoCache>()
        val (busy, lists) = discover()
        responder.close()
        val devices = DlnaClient.discoveryDefault.value as List<*>
        assertEquals(1, devices.size)
        val device = devices[0] as VideoCache
        assertEquals(DlnaRendererStub.FRIENDLY_NAME, device.name)
        assertTrue(device.controlUrl.endsWith(DlnaRendererStub.CONTROL_PATH))
        assertEquals(2, lists.size)
        assertEquals(listOf<Any?>(false, true, false), busy)

        // With no renderer answering, the list ends empty and busy cleared.
        val silent = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        System.setProperty("draneren.ssdp.address", "127.0.0.1:" + silent.localPort)
        DlnaClient.discoveryDefault.value = emptyList<VideoCache>()
        discover()
        silent.close()
        assertTrue((DlnaClient.discoveryDefault.value as List<*>).isEmpty())
        assertEquals(false, DlnaClient.busyDefault.value)
    }

    @Test
    fun castSendsUriThenPlayAndPausesLocalPlayer() {
        val url = BackendStub.baseUrl() + "/media/4101.mp4"
        PlayerController.play(0L, url)
        val picker = bf2(true)
        val snackbar = PlayerState()
        PlaybackTestSupport.run(CoroutineTask(renderer(), Pair<Any?, Any?>(url, "第1集"), snackbar, app, picker, PlaybackTestSupport.noCompletion, 3))
        val actions = DlnaRendererStub.actions()
        assertEquals(listOf("SetAVTransportURI", "Play"), actions.map { it["action"] })
        assertEquals(url, actions[0]["CurrentURI"])
        assertFalse(PlayerController.player!!.playWhenReady)
        assertEquals(false, picker.value)

        DlnaRendererStub.setRefuse(true)
        val refused = bf2(true)
        scope.launch { PlaybackTestSupport.run(CoroutineTask(renderer(), Pair<Any?, Any?>(url, "第1集"), snackbar, app, refused, PlaybackTestSupport.noCompletion, 3)) }
        assertTrue(PlaybackTestSupport.waitUntil { snackbar.currentMessage.value == app.getString(R.string.cast_failed) })
        assertEquals(true, refused.value)
    }

    @Test
    fun stopSendsStopOnlyWithSelectedRenderer() {
        assertEquals(false, PlaybackTestSupport.run(ApiCallWrapper(2, null, 7)))
        assertTrue(DlnaRendererStub.actions().isEmpty())
        DlnaClient.nullableDefault.value = renderer()
        assertEquals(true, PlaybackTestSupport.run(ApiCallWrapper(2, null, 7)))
        val stop = DlnaRendererStub.actions().single()
        assertEquals("Stop", stop["action"])
        assertEquals("0", stop["InstanceID"])
    }
}
