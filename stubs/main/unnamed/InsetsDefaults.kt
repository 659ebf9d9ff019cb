package unnamed

import android.graphics.Color

// Stand-in for androidx.activity's edge-to-edge defaults: the navigation-bar scrims and the per-process applier.
object InsetsDefaults {
    @JvmField
    val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    @JvmField
    val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    @JvmField
    var applier: InsetsApplier? = null
}
