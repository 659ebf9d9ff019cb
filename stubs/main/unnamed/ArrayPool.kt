package unnamed

import android.content.res.Configuration
import android.content.res.Resources

// Stand-in for androidx.activity's system-bar dark-mode detector (kind 16): whether the resources are in night mode.
class ArrayPool(@JvmField val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
