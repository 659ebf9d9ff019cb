package unnamed

import java.io.File
import java.io.FileFilter

/** Accepts downloaded update files (draneren_v*.apk and their .tmp parts) of versions other than [version]. */
class VersionFileFilter(private val version: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        val name = file.name
        if (!file.isFile || !name.startsWith("draneren_v")) return false
        if (!name.endsWith(".apk") && !name.endsWith(".apk.tmp")) return false
        return name.removeSuffix(".tmp") != "draneren_v$version.apk"
    }
}
