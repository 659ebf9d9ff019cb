package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppVersionHelper {
    @JvmField
    val scope: JsonParser = JsonParser(MultiActionFunction(7))

    /**
     * Gets the version code of the app in a backward-compatible way.
     * Uses the long version code on API 28+ and the deprecated versionCode on older versions.
     *
     * @param context Activity context to access PackageManager
     * @return The version code as a Long
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(context: Activity): Long {
        // Flags 0 asks for no extra package data. An unknown package name throws
        // NameNotFoundException to the caller.
        return context.packageManager.getPackageInfo(
            context.packageName,
            0,
        ).run {
            // On API 28 and above the long version code is read through the helper. Older releases
            // only expose the int versionCode, which is widened to Long here.
            if (Build.VERSION.SDK_INT >= 28) PackageInfoApi28.getLongVersionCode(this)
            else @Suppress("DEPRECATION") versionCode.toLong()
        }
    }

    /**
     * Each of these loaders runs its block on the IO dispatcher, so callers may suspend on them
     * from the main thread.
     */
    suspend fun loadItems(page: Int, refresh: Boolean): Result<Any?> =
        withContext(Dispatchers.IO, ActiveReportLambda(page, refresh, null))

    suspend fun reportEvent(id: Long, key: String, code: Int, detail: String): Result<Any?> =
        withContext(Dispatchers.IO, ReportEventLambda(id, key, code, detail, null))

    suspend fun fetchPage(first: Int, second: Int): Result<Any?> =
        withContext(Dispatchers.IO, ResolutionReportLambda(first, null, second) as suspend CoroutineScope.() -> Result<Any?>)
}
