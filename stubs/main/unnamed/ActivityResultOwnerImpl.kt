package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Stand-in for androidx.activity's ComponentActivity: an activity with a result registry, a view-model store, saved
// state, a lifecycle (LifecycleOwner) that follows the activity's and a back callback that system back asks first.
open class ActivityResultOwnerImpl : Activity(), ActivityResultRegistryOwner, ViewModelStoreOwner, LifecycleOwner {
    private val lifecycle = LifecycleRegistry(this)

    @JvmField
    val registry = LauncherRegistry(this)

    /** The state the activity was last restored from. */
    @JvmField
    var savedState: Bundle? = null

    override val viewModelStore = ViewModelStore()

    /** The content's callback of the OnBackPressedDispatcher: true when it took the press. */
    @JvmField
    var backCallback: (() -> Boolean)? = null

    override fun getActivityResultRegistry(): LauncherRegistry = registry

    override fun g(): LifecycleRegistry = lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        registry.onRestoreInstanceState(savedInstanceState)
        lifecycle.handleEvent(LifecycleEvent.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycle.handleEvent(LifecycleEvent.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycle.handleEvent(LifecycleEvent.ON_RESUME)
    }

    override fun onPause() {
        lifecycle.handleEvent(LifecycleEvent.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycle.handleEvent(LifecycleEvent.ON_STOP)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        registry.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Activity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!registry.dispatchResult(requestCode, resultCode, data)) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Activity")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        if (backCallback?.invoke() != true) super.onBackPressed()
    }

    override fun onDestroy() {
        lifecycle.handleEvent(LifecycleEvent.ON_DESTROY)
        super.onDestroy()
        if (!isChangingConfigurations) viewModelStore.clear()
    }
}
