package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What an offline download carries about its episode (the request's data, as JSON). */
@Serializable
data class VideoDownloadMetadata(
    @SerialName("video_id") val videoId: Int,
    @SerialName("episode_id") val episodeId: Int,
    val title: String,
    val cover: String,
    val quality: String,
)
