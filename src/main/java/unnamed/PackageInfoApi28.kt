package unnamed

import android.content.pm.PackageInfo

/** PackageInfo calls that exist from API 28 on. */
object PackageInfoApi28 {
    fun getLongVersionCode(info: PackageInfo): Long = info.longVersionCode
}
