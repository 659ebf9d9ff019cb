package unnamed

import android.view.View

// Stand-in for androidx.savedstate's ViewTreeSavedStateRegistryOwner: the owner tagged on the view or its nearest parent.
object ViewTreeSavedStateRegistryOwner {
    @JvmStatic
    fun get(view: View): Any? = findTagUp(view, 2131165373)
}
