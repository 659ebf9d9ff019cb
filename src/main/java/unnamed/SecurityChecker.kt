/*
 * Probes the device for risk signals and reports them as a JSON object string. checkSecurity fills
 * a map of flags and a shared list of flag names through a fixed series of file, socket, process
 * and /proc checks, each swallowing its own exceptions, then scores the names and serializes the
 * map.
 */
package unnamed

import android.util.Log
import com.draneren.app.DraneRenApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.util.regex.Pattern

// Runs the app task on the IO dispatcher
suspend fun runAppTask(app: DraneRenApp) {
    withContext(Dispatchers.IO, AppIoTask(0, null, app) as suspend CoroutineScope.() -> Unit)
}

// 检测设备安全状态
suspend fun checkSecurity(app: DraneRenApp): String {
    // Every key starts at false or zero, so each check appears in the output even when nothing is
    // found; only a hit overwrites a value.
    val risks = mutableMapOf<String, Any>(
        "is_debug" to false,
        "is_rooted" to false,
        "is_emulator" to false,
        "frida_detected" to false,
        "hook_detected" to false,
        "debugger_attached" to false,
        "risk_score" to 0,
        "risk_flags" to mutableListOf<String>()
    )
    // This is the same list instance stored in the map, so adds through flags also appear in the
    // serialized "risk_flags" array.
    val flags = risks["risk_flags"] as MutableList<String>

    // 检测 root
    val rootPaths = listOf(
        "/system/app/Superuser.apk",
        "/system/xbin/su",
        "/system/bin/su",
        "/sbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/su/bin/su",
        // Magisk
        "/sbin/.magisk",
        "/data/adb/magisk",
        "/data/adb/modules",
        // KernelSU
        "/data/adb/ksud",
        "/data/adb/ksu"
    )
    // Each path loop stops at the first existing path, so one loop adds at most one flag however
    // many paths match.
    for (path in rootPaths) {
        if (File(path).exists()) {
            risks["is_rooted"] = true
            flags.add("root_su_binary")
            break
        }
    }

    // 检测 Xposed
    val xposedPaths = listOf(
        "/system/framework/XposedBridge.jar",
        "/data/data/de.robv.android.xposed.installer",
        "/data/data/org.meowcat.edxposed.manager",
        "/data/data/org.lsposed.manager"
    )
    for (path in xposedPaths) {
        if (File(path).exists()) {
            risks["hook_detected"] = true
            flags.add("xposed_framework")
            break
        }
    }

    // 检测 Frida
    try {
        // A connection accepted on this local port within 500 ms counts as detected; refusal or
        // timeout throws and is ignored.
        Socket().use { socket ->
            socket.connect(
                InetSocketAddress("127.0.0.1", 27042),
                500
            )
            risks["frida_detected"] = true
            flags.add("frida_port_open")
        }
    } catch (_: Exception) {}

    val fridaFiles = listOf("/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server")
    for (path in fridaFiles) {
        if (File(path).exists()) {
            risks["frida_detected"] = true
            flags.add("frida_binary")
            break
        }
    }

    // 检测模拟器
    val emulatorPaths = listOf(
        "/dev/socket/qemud",
        "/dev/qemu_pipe",
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace"
    )
    for (path in emulatorPaths) {
        if (File(path).exists()) {
            risks["is_emulator"] = true
            flags.add("emulator_qemu")
            break
        }
    }

    try {
        // The output is trimmed and lowercased before it is compared with the listed hardware
        // names.
        val process = Runtime.getRuntime().exec(arrayOf("getprop", "ro.hardware"))
        val hw = process.inputStream.bufferedReader().use { it.readText() }.trim().lowercase()
        process.waitFor()
        process.destroy()
        if (hw in listOf("goldfish", "ranchu", "vbox86", "nox")) {
            risks["is_emulator"] = true
            flags.add("emulator_hardware")
        }
    } catch (_: Exception) {}

    // 检测调试器 (TracerPid)
    try {
        val status = File("/proc/self/status").readText()
        // A missing TracerPid line or an unparsable value counts as 0, meaning no tracer.
        val tracerPid = Pattern.compile("TracerPid:\\s*(\\d+)")
            .matcher(status)
            .let { m -> if (m.find()) m.group(1)?.toIntOrNull() ?: 0 else 0 }
        if (tracerPid > 0) {
            risks["debugger_attached"] = true
            flags.add("debugger_tracer_pid")
        }
    } catch (_: Exception) {}

    // 完整性校验
    try {
        // /proc/self/cmdline separates arguments with NUL bytes, which are stripped before
        // checking for the expected package string; a mismatch adds an "integrity_violated" key
        // that the initial map lacks.
        val cmdline = File("/proc/self/cmdline").readText().replace("\u0000", "")
        if (!cmdline.contains("zd.peanut.video")) {
            risks["integrity_violated"] = true
            flags.add("integrity_package_mismatch")
        }
    } catch (_: Exception) {}

    // 计算风险评分
    var riskScore = 0
    for (flag in flags) {
        // Scores come from substrings of each flag name, and the first matching branch wins.
        // Example: root_su_binary (20) plus emulator_qemu (10) gives 30; both frida flags alone
        // give 60.
        riskScore += when {
            flag.contains("frida") -> 30
            flag.contains("debugger") || flag.contains("xposed") || flag.contains("substrate") -> 25
            flag.contains("integrity") || flag.contains("repackaged") -> 30
            flag.contains("root") || flag.contains("jailbreak") -> 20
            flag.contains("emulator") || flag.contains("simulator") -> 10
            flag == "debug_mode" -> 5
            else -> 0
        }
    }
    // If every check fired the sum would be 180, so the clamp caps the reported score at 100.
    risks["risk_score"] = riskScore.coerceIn(0, 100)

    if (flags.isNotEmpty()) {
        Log.w("SecurityChecker", "Risk flags: $flags (score: ${risks["risk_score"]})")
    }

    // Serialize the result as a JSON object string
    val json = mutableMapOf<String, JsonElement>()
    for ((key, value) in risks) {
        // Booleans and the Int score become JSON primitives, the flag list becomes an array of
        // strings, and anything else falls back to its string form.
        json[key] = when (value) {
            is Boolean -> JsonPrimitive(value)
            is Int -> JsonPrimitive(value)
            is List<*> -> JsonArray((value as List<String>).map { JsonPrimitive(it) })
            else -> JsonPrimitive(value.toString())
        }
    }
    return Json.encodeToString(JsonElement.serializer(), JsonObject(json))
}
