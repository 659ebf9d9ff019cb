package unnamed

import java.io.File

// FileCopier collects several library entry points (kotlin.io's File.copyTo).
object FileCopier {
    /** kotlin.io File.copyTo(target) with its defaults (no overwrite). */
    @JvmStatic
    fun U(source: File, target: File): File = source.copyTo(target)
}
