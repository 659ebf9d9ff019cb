package unnamed

import com.draneren.app.data.model.Video

/** A page of videos. */
class VideoPage(override val items: List<Video>) : PageResult(items)
