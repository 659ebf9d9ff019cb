// Stand-in for Compose's platform locale delegate: qh2.a.y() is the current LocaleList from the platform.
package unnamed

import android.os.LocaleList

class qh2 {
    fun y(): ut1 {
        val platform = LocaleList.getDefault()
        return ut1(List(platform.size()) { ut1.Entry(platform.get(it)) })
    }

    companion object {
        @JvmField val a: qh2 = qh2()
    }
}
