package unnamed

import android.content.Context

/** The preferred resolution pair, saved as "a:b" in the app's settings. */
object SettingsStore {

    fun save(context: Context, value: String): Boolean =
        context.getSharedPreferences("draneren_settings", 0).edit().putString("resolution", value).commit()
}
