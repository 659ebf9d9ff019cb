package unnamed

import com.draneren.app.data.model.HomeSection

/** One home tab's blocks, in the order the backend lists them. */
data class TabContent(val blocks: List<HomeSection> = emptyList())
