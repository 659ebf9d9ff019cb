/*
 * Checks a remote endpoint for a newer app build, checks downloaded APKs and hands them to the
 * system installer. checkForUpdate runs its remote calls on the IO dispatcher and maps the JSON
 * reply to UpdateAvailable, UpdateSkipped, NoUpdate or UpdateError. A volatile flag turns away a
 * check that starts while another is running. signaturesMatch compares SHA-256 hashes of signing
 * certificates, built by getSignatureHashes, between the installed package and an archive.
 * fileSha256 hashes file contents, and installApk either opens the unknown-sources settings screen
 * or launches the installer through a FileProvider URI.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

object UpdateService {

    @JvmField
    val client: HttpClient = HttpClientBuilder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.MINUTES)
        .build()

    /**
     * Set for the whole of a check and cleared in its finally block, so a call that arrives
     * meanwhile returns UpdateSkipped.
     */
    @Volatile
    @JvmField
    var checkingUpdate = false

    suspend fun checkForUpdate(
        activity: Activity,
        forceUpdate: Boolean
    ): Any {
        if (checkingUpdate) return UpdateSkipped
        checkingUpdate = true
        try {
            val versionCode = AppVersionHelper.getVersionCode(activity).toInt()
            val requestCode = AppVersionHelper.getVersionCode(activity).toInt()
            val el = withContext(Dispatchers.IO) { RemoteApiCall(1, requestCode).execute() as kotlinx.serialization.json.JsonElement }
            val jo = el.jsonObject
            // A missing or null has_update field counts as no update.
            val hasUpdate = jo.get("has_update")?.jsonPrimitive?.boolean ?: false
            return if (hasUpdate) {
                val remoteCode = jo.get("version_code")?.jsonPrimitive?.int ?: 0
                // With a local code of 41, a remote 42 goes on, while a remote 41 or a missing
                // version_code (read as 0) gives NoUpdate.
                if (remoteCode > versionCode) {
                    val isForce = jo.get("force")?.jsonPrimitive?.boolean ?: false
                    // A non-forced update is skipped when its code matches the stored one
                    if (forceUpdate || isForce ||
                        remoteCode != withContext(Dispatchers.IO, ApiCallWrapper(2, null, 10) as suspend kotlinx.coroutines.CoroutineScope.() -> Int)
                    ) {
                        // Missing string fields become empty strings rather than failing the
                        // check.
                        UpdateAvailable(
                            (jo.get("version")?.jsonPrimitive?.content ?: ""), remoteCode,
                            (jo.get("change_log")?.jsonPrimitive?.content ?: ""),
                            (jo.get("download_url")?.jsonPrimitive?.content ?: ""),
                            isForce,
                            (jo.get("file_sha256")?.jsonPrimitive?.content ?: ""),
                        )
                    } else {
                        UpdateSkipped
                    }
                } else {
                    NoUpdate
                }
            } else {
                NoUpdate
            }
        } catch (e: Exception) {
            Log.w("UpdateService", "Update check failed: $e")
            // When the exception has no message, a string resource is used instead.
            return UpdateError(e.message ?: activity.getString(2131493165))
        } finally {
            // Runs on every exit, including returns from inside try and exceptions, so the flag
            // never stays set.
            checkingUpdate = false
        }
    }

    @JvmStatic
    fun signaturesMatch(context: Context, apkPath: String): Boolean {
        return try {
            val pm = context.packageManager
            // API 28 and later read signing certificates, and older releases fall back to the
            // deprecated signatures flag.
            val flags = if (Build.VERSION.SDK_INT >= 28) {
                PackageManager.GET_SIGNING_CERTIFICATES
            } else {
                @Suppress("DEPRECATION")
                PackageManager.GET_SIGNATURES
            }

            val installedPkgInfo = pm.getPackageInfo(context.packageName, flags)
            val installedHashes = getSignatureHashes(installedPkgInfo)

            val archivePkgInfo = pm.getPackageArchiveInfo(apkPath, flags)
            val archiveHashes = getSignatureHashes(archivePkgInfo)

            // An empty installed set fails, so two unreadable packages never match. Comparison is
            // by set, so order and duplicates are ignored.
            installedHashes.isNotEmpty() && installedHashes == archiveHashes
        } catch (e: Exception) {
            // Any failure, such as an unparsable archive, is reported as a mismatch.
            Log.e("UpdateService", "Signature check failed", e)
            false
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignatureHashes(pkgInfo: PackageInfo?): Set<String> {
        if (pkgInfo == null) return emptySet()

        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            // One signer yields its certificate history, which includes rotated past keys, so
            // packages sharing a current key but with different histories give different sets.
            pkgInfo.signingInfo?.let { signingInfo ->
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            }
        } else {
            // A null signingInfo or signatures array ends in an empty set.
            pkgInfo.signatures
        } ?: return emptySet()

        return signatures.map { sig ->
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(sig.toByteArray())
            // Each byte becomes two lowercase hex digits, 64 characters per certificate.
            hashBytes.joinToString("") { "%02x".format(it) }
        }.toSet()
    }

    @JvmStatic
    fun installApk(ctx: Context, apkPath: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Without the install permission, the user is sent to settings and the method
                // returns without installing, so it must be called again afterwards.
                if (!ctx.packageManager.canRequestPackageInstalls()) {
                    ctx.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:${ctx.packageName}")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    return
                }
            }
            val file = File(apkPath)
            // The authority must match a provider declared as the package name plus
            // ".fileprovider", and the file must lie in its configured paths, or this throws.
            val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK lets a non-activity context start the installer, and the read grant
                // lets it open the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            ctx.startActivity(intent)
        } catch (e: Exception) {
            // Failures are only logged, and the caller gets no signal.
            Log.e("UpdateService", "Install failed", e)
        }
    }

    @JvmStatic
    fun fileSha256(f: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Reads in 8 KB chunks so a large APK is never held whole in memory, and use closes the
        // stream. Open failures reach the caller.
        FileInputStream(f).use { fis ->
            val buf = ByteArray(8192)
            var n: Int
            while (fis.read(buf).also { n = it } != -1) {
                digest.update(buf, 0, n)
            }
        }
        val bytes = digest.digest()
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Same lowercase hex form as getSignatureHashes, giving 64 characters for the 32-byte
            // digest.
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

}
