package unnamed

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf

/** The app-wide theme setting; DraneRenApp restores it at start. */
object ThemeStore {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    val themeMode = mutableStateOf(ThemeMode.SYSTEM)

    /** Whether the app draws dark: SYSTEM follows the device's night mode. */
    @JvmStatic
    fun isDark(systemDark: Boolean): Boolean = when (themeMode.value) {
        ThemeMode.SYSTEM -> systemDark
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
}
