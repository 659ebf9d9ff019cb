/*
 * Tests casting to a DLNA renderer: discovery over SSDP, the AVTransport actions sent to
 * DlnaRendererStub, and the busy flag and device list that discovery publishes. Before each test
 * the backend and renderer start, the recorded actions and the refuse flag are reset, and a system
 * property points SSDP discovery at the renderer. After each test the scope's collectors are
 * cancelled and both servers stop. One test drives MainActivity through recorded clicks. The other
 * runs discovery directly against local UDP sockets and inspects the published flows.
 */
package unnamed

import com.draneren.app.DraneRenApp
import com.draneren.app.MainActivity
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.TestBackend.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DlnaCastTest {
    private val app get() = RuntimeEnvironment.getApplication() as DraneRenApp
    /**
     * A SupervisorJob keeps one failing collector from cancelling the others; tearDown cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        TestBackend.start()
        DlnaRendererStub.start()
        DlnaRendererStub.clearActions()
        DlnaRendererStub.setRefuse(false)
        System.setProperty("draneren.ssdp.address", DlnaRendererStub.ssdpAddress())
    }

    @After
    fun tearDown() {
        scope.cancel()
        DlnaRendererStub.stop()
        BackendStub.stop()
    }

    /**
     * Opens the cast picker, waits until the named renderer is among the recorded texts, then
     * picks it.
     */
    private fun castTo(renderer: String) {
        UiRecords.click(app.getString(R.string.cast))
        waitUntil("renderer") { renderer in UiRecords.texts() }
        UiRecords.click(renderer)
    }

    @Test
    fun castToAFoundRendererPausesThePlayerAndStopStops() {
        UiRecords.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("home") { "海风与灯塔" in UiRecords.texts() }
        UiRecords.click("海风与灯塔")
        // Casting only begins once the player is playing the file ending /4101.mp4, so there is a
        // URL to send.
        waitUntil("playing") { PlayerController.player?.let { it.isPlaying && it.url!!.endsWith("/4101.mp4") } == true }
        castTo(DlnaRendererStub.FRIENDLY_NAME)
        // Casting sends exactly two actions: SetAVTransportURI with the backend's media URL, then
        // Play.
        waitUntil("cast") { DlnaRendererStub.actions().size == 2 }
        val actions = DlnaRendererStub.actions()
        assertEquals(listOf("SetAVTransportURI", "Play"), actions.map { it["action"] })
        assertEquals(BackendStub.baseUrl() + "/media/4101.mp4", actions[0]["CurrentURI"])
        waitUntil("local player paused, picker closed") {
            !PlayerController.player!!.playWhenReady && DlnaRendererStub.FRIENDLY_NAME !in UiRecords.texts()
        }

        // Stopping sends a third action, Stop, for InstanceID "0".
        UiRecords.click(app.getString(R.string.cast_stop))
        waitUntil("stop") { DlnaRendererStub.actions().size == 3 }
        assertEquals("Stop", DlnaRendererStub.actions()[2]["action"])
        assertEquals("0", DlnaRendererStub.actions()[2]["InstanceID"])

        // Once the renderer refuses actions, a cast shows the cast_failed snackbar.
        DlnaRendererStub.setRefuse(true)
        castTo(DlnaRendererStub.FRIENDLY_NAME)
        waitUntil("cast failed") { UiRecords.ofKind("snackbar").any { it.text == app.getString(R.string.cast_failed) } }
        activity.destroy()
    }

    /** Runs discovery (label 3) while recording the busy flag and every published device list. */
    private fun discover(): Pair<List<Any?>, List<Any?>> {
        // Waits for any earlier discovery to finish so the recorded busy values start from false.
        waitUntil("no discovery running") { DlnaClient.busyDefault.value == false }
        val busy = Collections.synchronizedList(ArrayList<Any?>())
        val lists = Collections.synchronizedList(ArrayList<Any?>())
        val watchers = listOf(
            scope.launch { DlnaClient.busyDefault.collect { busy.add(it) } },
            scope.launch { DlnaClient.discoveryDefault.collect { lists.add(it) } },
        )
        // The first sleep lets both collectors subscribe before discovery runs. The second lets
        // them receive the last emissions before they are cancelled.
        Thread.sleep(100)
        @Suppress("UNCHECKED_CAST")
        runBlocking { (DlnaSuspendTask(app, null, 3) as suspend CoroutineScope.() -> Any?)(this) }
        Thread.sleep(100)
        watchers.forEach { it.cancel() }
        return busy to lists
    }

    @Test
    fun discoveryPublishesEachRendererOnceAndNoneAsEmpty() {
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
        // The list is reset so the first recorded list is empty.
        DlnaClient.discoveryDefault.value = emptyList<VideoCache>()
        val (busy, lists) = discover()
        responder.close()
        val devices = DlnaClient.discoveryDefault.value as List<*>
        // Two identical answers give one device. lists holds the starting empty list and a single
        // published list, and busy goes false, true, false.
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
}
