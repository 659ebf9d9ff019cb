package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The browse list: categories first, then pages of 20 filtered by the selections in state. */
class ListScreenViewModel : ViewModel() {

    val state = MutableStateFlow(ListScreenState(isLoading = true))
    val uiState = state

    var page = 1
    val sortKeys = listOf("latest", "popular", "rating")
    var latestRequestId = 0

    init {
        viewModelScope.launch {
            // Without categories the list still loads, unfiltered.
            runCatching { VideoRepository.getCategories() }.onSuccess { categories ->
                state.update { it.copy(categories = categories) }
            }
            load(LoadMode.INITIAL)
        }
    }

    /** Starts a load; any load still running drops its answer. */
    fun load(mode: LoadMode) {
        val requestId = ++latestRequestId
        viewModelScope.launch { pageLoadContinuation(mode, this@ListScreenViewModel, requestId) }
    }
}
