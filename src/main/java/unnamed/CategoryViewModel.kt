package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The videos of one category (a ranking type) at a time. */
class CategoryViewModel(val categories: List<String>) : ViewModel() {

    val uiState = MutableStateFlow(CategoryUiState(isLoading = true))

    init {
        select(0, false)
    }

    /** Shows category index; refresh raises the refreshing flag instead of loading. */
    fun select(index: Int, refresh: Boolean) {
        uiState.update { it.copy(selectedIndex = index) }
        viewModelScope.launch(block = VideoListFetchContinuation(this, index, refresh, null) as suspend CoroutineScope.() -> Unit)
    }
}
