package unnamed

import com.draneren.app.data.api.RustBridge

/** The startup report (RemoteApiCall kind 6): tells the backend this device is active. */
object StartupJob {
    fun run(): String = RustBridge.INSTANCE.reportActive(0, true)
}
