package unnamed

import android.content.res.Resources

// Stand-in for androidx.activity's SystemBarStyle: the scrim colours for light and dark mode and the dark-mode detector.
class ImageSize(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: ArrayPool) {
    fun scrim(dark: Boolean): Int = if (dark) darkScrim else lightScrim

    fun isDark(resources: Resources): Boolean = detectDarkMode.invoke(resources)
}
