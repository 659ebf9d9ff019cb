package unnamed

import java.io.File

// qx0 collects several library entry points under one cut-away name (kotlin.io's File.copyTo here; others may add theirs).
object qx0 {
    /** kotlin.io File.copyTo(target) with its defaults (no overwrite). */
    @JvmStatic
    fun U(source: File, target: File): File = source.copyTo(target)
}
