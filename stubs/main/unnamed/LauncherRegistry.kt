package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

// Stand-in for androidx.activity's ActivityResultRegistry: keys get request codes; results go to the key's callback.
class LauncherRegistry(private val activity: Activity) {
    @JvmField
    val keyToRequestCode = LinkedHashMap<String, Int>()

    @JvmField
    val launchedKeys = ArrayList<String>()

    private val callbacks = HashMap<String, Pair<ActivityContract, ResultCallback>>()
    private var nextRequestCode = 0x10000

    fun register(key: String, contract: ActivityContract, callback: ResultCallback): RegisteredLauncher {
        // Request codes here count up from 0x10000, whereas the androidx registry picks random
        // codes of 0x10000 and above.
        if (key !in keyToRequestCode) keyToRequestCode[key] = nextRequestCode++
        callbacks[key] = contract to callback
        return RegisteredLauncher(this, key, contract)
    }

    fun unregister(key: String) {
        if (key !in launchedKeys) keyToRequestCode.remove(key)
        callbacks.remove(key)
    }

    fun onLaunch(requestCode: Int, contract: ActivityContract, input: Any?) {
        activity.startActivityForResult(contract.createIntent(input), requestCode)
    }

    /** Hands a result to the callback of its request code's key; false when the code is not this registry's. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = keyToRequestCode.entries.firstOrNull { it.value == requestCode }?.key ?: return false
        launchedKeys.remove(key)
        // A result whose key has no callback is dropped here, while androidx keeps it pending
        // until that key registers again.
        val (contract, callback) = callbacks[key] ?: return true
        callback.invoke(contract.parseResult(resultCode, data))
        return true
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList("launcher_keys", ArrayList(keyToRequestCode.keys))
        outState.putIntegerArrayList("launcher_codes", ArrayList(keyToRequestCode.values))
        outState.putStringArrayList("launched_keys", ArrayList(launchedKeys))
    }

    fun onRestoreInstanceState(savedState: Bundle?) {
        val keys = savedState?.getStringArrayList("launcher_keys") ?: return
        val codes = savedState.getIntegerArrayList("launcher_codes") ?: return
        keys.zip(codes).forEach { (key, code) -> keyToRequestCode[key] = code }
        nextRequestCode = (codes.maxOrNull() ?: 0xFFFF) + 1
        launchedKeys.addAll(savedState.getStringArrayList("launched_keys").orEmpty())
    }
}
