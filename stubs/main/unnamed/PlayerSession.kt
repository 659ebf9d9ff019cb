// Stand-in for the image loader's options: audioSession.store holds the extra settings by key.
package unnamed

class PlayerSession(@JvmField val audioSession: Defaults) {
    class Defaults(@JvmField val store: SettingStore)
}

class SettingStore(@JvmField val values: Map<SettingKey, Any?>)

class SettingKey(@JvmField val name: String) {
    override fun toString(): String = name
}

object SettingKeys {
    @JvmField val BASE_KEY = SettingKey("base")

    /** The factor the memory cache size is scaled by while the app is in the background. */
    @JvmField val TIME_SCALE = SettingKey("memoryCacheMaxSizePercentWhileInBackground")
}
