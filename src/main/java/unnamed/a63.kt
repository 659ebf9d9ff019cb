package unnamed

import kotlinx.coroutines.flow.SharingStarted

/** kotlinx SharingStarted's companion: a Eagerly, b Lazily. */
object a63 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly

    @JvmField
    val b: SharingStarted = SharingStarted.Lazily
}
