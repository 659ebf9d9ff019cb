/*
 * Holds the home screen state, which starts as loading, and loads once on creation by running
 * HomeLoadCoroutine in viewModelScope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    val uiState = MutableStateFlow(HomeUiState(isLoading = true))

    val json: JsonParser = AppVersionHelper.scope

    init {
        load(false)
    }

    fun load(forceRefresh: Boolean) {
        // The coroutine runs until the ViewModel is cleared, which cancels viewModelScope.
        viewModelScope.launch { HomeLoadCoroutine(this@HomeViewModel, forceRefresh).run() }
    }
}
