package unnamed

import android.view.View

// Stand-in for androidx.lifecycle's ViewTreeViewModelStoreOwner: the owner tagged on the view or its nearest parent.
object ViewTreeViewModelStoreOwner {
    @JvmStatic
    fun get(view: View): Any? = findTagUp(view, 2131165374)
}
