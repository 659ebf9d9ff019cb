package unnamed

import android.content.Intent

// Stand-in for androidx.activity's result contracts; kind 27 is StartActivityForResult (an Intent in, an InstallGuard out).
class ActivityContract(@JvmField val kind: Int) {
    fun createIntent(input: Any?): Intent = input as Intent

    fun parseResult(resultCode: Int, data: Intent?): Any = InstallGuard(resultCode, data)

    override fun toString(): String = "ActivityContract($kind)"
}
