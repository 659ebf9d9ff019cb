package unnamed

import com.draneren.app.data.model.HomeSection
import com.draneren.app.data.model.Video

/** A home block as the backend names its fields, built as the one home section type. */
fun HomeBlock(name: String, type: String, items: List<Video>, moreLink: String, theme: String): HomeSection =
    HomeSection(title = name, type = type, items = items, link = moreLink, theme = theme)
