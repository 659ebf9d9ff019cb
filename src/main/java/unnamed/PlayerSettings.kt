package unnamed

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/** The five player settings, kept in "draneren_settings"; DraneRenApp restores them at start. */
object PlayerSettings {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    val defaultSpeed: MutableFloatState = mutableFloatStateOf(1.0f)

    @JvmField
    val autoNext = mutableStateOf(true)

    @JvmField
    val autoResume = mutableStateOf(true)

    @JvmField
    val downloadWifiOnly = mutableStateOf(false)

    @JvmField
    val showContinueWatching = mutableStateOf(false)

    /** EpisodePlayer's names for defaultSpeed and autoResume. */
    val playerOption get() = defaultSpeed
    val resumeEnabled get() = autoResume
}

fun MutableFloatState.current(): Float = floatValue
