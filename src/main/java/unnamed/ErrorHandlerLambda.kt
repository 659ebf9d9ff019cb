package unnamed

import com.draneren.app.DraneRenApp
import com.draneren.app.data.model.VideoDetail

/**
 * The player's listeners for the video open in [app] (selectedVideo) at playlist position
 * [episodeIndex]. Kind 9 runs when an episode ends: with auto-next on it names the next playlist
 * entry (PlayerController.nextIndex), which the video screen plays through EpisodePlayer after its
 * countdown. Kind 18 runs on a player error: it keeps the message (PlayerController.playerError),
 * from which the screen's EpisodeSourceLoader reports the error and falls back.
 */
class ErrorHandlerLambda(
    val kind: Int,
    val episodeIndex: EpisodeQueue,
    val app: DraneRenApp,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (kind != 9) {
            PlayerController.playerError.value = message ?: ""
            return
        }
        val detail = app.selectedVideo.value as? VideoDetail ?: return
        val next = episodeIndex.getIndex() + 1
        if (PlayerSettings.autoNext.value && next < detail.recommendedPlaylist.size) PlayerController.nextIndex.h(next)
    }
}
