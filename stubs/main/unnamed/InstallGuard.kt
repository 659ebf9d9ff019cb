package unnamed

import android.content.Intent

// Stand-in for androidx.activity's ActivityResult: the result code and data an activity answered with.
class InstallGuard(@JvmField val resultCode: Int, @JvmField val data: Intent?)
