// Stand-in for Compose's LocaleList: k holds the entries, each wrapping a platform Locale in a.
package unnamed

import java.util.Locale

class ComposeLocaleList(@JvmField val k: List<Entry>) : Collection<ComposeLocaleList.Entry> by k {
    class Entry(@JvmField val a: Locale)
}
