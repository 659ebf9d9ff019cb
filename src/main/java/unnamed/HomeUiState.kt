package unnamed

import com.draneren.app.data.model.HomeSection
import com.draneren.app.data.model.HomeTab

/**
 * The home screen: tabs, each tab's blocks keyed by tab id, the load flags and the chosen tab.
 * sections are the blocks of the chosen tab (the first until another is chosen).
 */
data class HomeUiState(
    val tabs: List<HomeTab> = emptyList(),
    val tabContent: Map<String, TabContent> = emptyMap(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Boolean = false,
    val selectedTab: Int = 0
) {
    @JvmField
    val sections: List<HomeSection> = tabContent[tabs.getOrNull(selectedTab)?.id?.toString()]?.blocks ?: emptyList()
}
