package unnamed

import com.draneren.app.DraneRenApp
import com.draneren.app.data.model.VideoDetail

/**
 * The player's listeners for the video open in [app] (selectedVideo) at playlist position
 * [episodeIndex]. Kind 9 runs when an episode ends: with auto-next on it plays the next playlist
 * episode through the first source listing it. Kind 18 runs on a player error and reports it.
 */
class ErrorHandlerLambda(
    val kind: Int,
    val episodeIndex: EpisodeQueue,
    val app: DraneRenApp,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        val detail = app.selectedVideo.value as? VideoDetail ?: return
        val index = episodeIndex.getIndex()
        if (kind != 9) {
            val current = detail.recommendedPlaylist.getOrNull(index) ?: return
            PlayerController.report(episodeIndex, app, current.episodeId, "error", message ?: "", 0)
            return
        }
        if (!PlayerSettings.autoNext.value) return
        val next = detail.recommendedPlaylist.getOrNull(index + 1) ?: return
        val url = detail.video.sources.firstNotNullOfOrNull { source ->
            source.episodes.firstOrNull { it.id == next.episodeId }?.playUrl
        } ?: return
        episodeIndex.setIndex(index + 1)
        PlayerController.play(0L, url)
        PlayerController.report(episodeIndex, app, next.episodeId, "start", "", 0)
    }
}
