package unnamed

import android.os.Looper
import com.draneren.stubs.BackendStub
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for the data tests, and a wait that keeps the main looper running. */
object TestBackend {

    fun start() {
        BackendStub.start()
    }

    /** Runs block with the backend down, then brings it back on the same port. */
    fun <T> down(block: () -> T): T {
        BackendStub.stop()
        try {
            return block()
        } finally {
            BackendStub.start()
        }
    }

    /** Runs block with count copies of video 1 added to the backend's videos, then brings back its data set. */
    fun <T> withVideos(count: Int, block: () -> T): T {
        BackendStub.addVideos(count)
        try {
            return block()
        } finally {
            down {}
        }
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
