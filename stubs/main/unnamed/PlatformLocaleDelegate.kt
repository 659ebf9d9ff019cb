// Stand-in for Compose's platform locale delegate: PlatformLocaleDelegate.a.y() is the current LocaleList from the platform.
package unnamed

import android.os.LocaleList

class PlatformLocaleDelegate {
    fun y(): ComposeLocaleList {
        val platform = LocaleList.getDefault()
        return ComposeLocaleList(List(platform.size()) { ComposeLocaleList.Entry(platform.get(it)) })
    }

    companion object {
        @JvmField val a: PlatformLocaleDelegate = PlatformLocaleDelegate()
    }
}
