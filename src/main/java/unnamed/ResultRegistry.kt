package unnamed

import android.content.Context

/**
 * The update launcher's activity-result callback: back from the unknown-sources settings screen,
 * installs the pending APK if the permission is now granted.
 */
class ResultRegistry(
    @JvmField val context: Context,
    @JvmField val onInstalled: VoidAction,
    @JvmField val pendingApk: MutableState,
) : ResultCallback {
    override fun invoke(p1: Any?): Any? {
        PlatformHelpers.installPendingApk(context, onInstalled, pendingApk, p1 as InstallGuard?)
        return Unit
    }
}
