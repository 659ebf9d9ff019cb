package unnamed

import com.draneren.app.data.model.HomeSection
import com.draneren.app.data.model.HomeTab

/**
 * The home screen: tabs, each tab's blocks keyed by tab id, and the load flags. sections are the
 * blocks of the first tab.
 */
data class HomeUiState(
    val tabs: List<HomeTab> = emptyList(),
    val tabContent: Map<String, TabContent> = emptyMap(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Boolean = false
) {
    @JvmField
    val sections: List<HomeSection> = tabContent[tabs.firstOrNull()?.id?.toString()]?.blocks ?: emptyList()
}
