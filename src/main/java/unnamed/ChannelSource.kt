package unnamed

import android.content.Context

/** The install channel: the "channel" meta-data of the application, or null when absent. */
object ChannelSource {
    @JvmStatic
    fun getChannel(context: Context): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, 128)
        return info.metaData?.getString("channel")
    }
}
