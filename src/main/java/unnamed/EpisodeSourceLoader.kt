/*
 * A suspend lambda that, when a URL is set, reports the pair at the current index of candidates
 * with an "error" status and then makes one fallback fetch through EpisodeFetchTask. The JSON
 * reply is searched for episode_id and source_id, which are matched against videoDetail's sources
 * and their episodes; a match updates sourceId and episodeIndex and calls PlaybackLauncher.play.
 * The fallbackStarted flag is shared across runs and lets only one run get past the check. Once
 * loading is set to true, it is set back to false on every path that finishes, unless the run is
 * still suspended. label 0 is the first entry and 1 is the resume after the fetch.
 */
package unnamed

import com.draneren.app.DraneRenApp
import com.draneren.app.data.model.Episode
import com.draneren.app.data.model.VideoDetail
import com.draneren.app.data.model.VideoSource
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class EpisodeSourceLoader(
    @JvmField val candidates: ArrayList<*>,
    @JvmField val videoDetail: VideoDetail,
    @JvmField val currentUrl: ComposeMutableState,
    @JvmField val episodeIndex: SnapshotMutableIntState,
    @JvmField val errorMessage: ComposeState,
    @JvmField val reportState: SnapshotMutableIntState,
    @JvmField val app: DraneRenApp,
    @JvmField val fallbackStarted: ComposeMutableState,
    @JvmField val loading: ComposeMutableState,
    @JvmField val sourceId: SnapshotMutableIntState,
    completion: Continuation?,
) : SuspendLambda(2, completion), TwoArgFunction {
    /**
     * 0 before the first step and 1 after suspending on the fetch; a resume with any other value
     * reaches the error call.
     */
    @JvmField var label: Int = 0

    /**
     * Builds a fresh instance bound to the given continuation through p, then starts it at label 0
     * with Unit.
     */
    override fun g(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (p(o1 as Continuation, scope) as EpisodeSourceLoader).r(Unit)
    }

    override fun p(q: Continuation, o: Any?): Continuation {
        val loading = this.loading
        val sourceId = this.sourceId
        // The copy takes every captured field and has q as its completion, so its label starts
        // again at 0.
        return EpisodeSourceLoader(candidates, this.videoDetail, currentUrl, episodeIndex, errorMessage, reportState, app, fallbackStarted, loading, sourceId, q)
    }

    override fun r(o: Any?): Any? {
        var response = o
        val state = this.label
        val loading = this.loading
        val episodeIndex = this.episodeIndex
        val done = Unit
        var episode: Episode? = null
        if (state == 0) {
            ResultUtils.throwOnFailure(response)
            // A null currentUrl ends the run before any report, flag change or fetch.
            if (currentUrl.value as String? == null) {
                return done
            }
            val index = episodeIndex.g()
            val candidates = this.candidates
            // A non-null pair is reported with its first element as the Int id; a null pair skips
            // the report.
            val failed = CollectionHelpers.e0(index, candidates) as Pair<*, *>?
            if (failed != null) {
                val failedId = (failed.first as Number).toInt()
                val value = errorMessage.value as String?
                val message = value ?: ""
                // A null errorMessage is sent as an empty string.
                PlayerActions.reportEpisode(reportState, app, failedId, "error", message, 0)
            }
            val fallbackStarted = this.fallbackStarted
            // Only one fallback attempt at a time
            if (fallbackStarted.value as Boolean) {
                return done
            }
            // The flag is set before the fetch and is not reset anywhere in this method, so later
            // runs stop at the check above.
            fallbackStarted.value = true
            val next = CollectionHelpers.e0(episodeIndex.g(), candidates) as Pair<*, *>?
            if (next == null) {
                return done
            }
            PlayerActions.setLoading(loading, true)
            try {
                val first = (next.first as Number).toInt()
                val second = (next.second as Number).toInt()
                // The label is set before the call so that a resume enters the state 1 branch
                // instead of repeating the report.
                this.label = 1
                // If km.U returns without suspending, its value falls through directly to the
                // parsing below.
                response = km.U(CoroutineDispatchers.m, EpisodeFetchTask(null, first, second), this)
            } catch (e: Exception) {
                PlayerActions.setLoading(loading, false)
                return done
            }
            val suspended = COROUTINE_SUSPENDED
            if (response == suspended) {
                return suspended
            }
        } else {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultUtils.throwOnFailure(response)
            } catch (e: Exception) {
                PlayerActions.setLoading(loading, false)
                return done
            }
        }
        try {
            // When "data" holds an object, both keys are read from that inner object; for example,
            // {"data":{"episode_id":7,"source_id":2}} gives 7 and 2, and otherwise the top level
            // is used.
            var root = JsonElementAccessors.f(response as JsonElement)
            val data = root["data"]
            val nested = if (data is JsonObject) data else null
            if (nested != null) {
                root = nested
            }
            val episodeElement = root["episode_id"]
            val episodeId = if (episodeElement != null) JsonElementAccessors.d(JsonElementAccessors.g(episodeElement)) else null
            val sourceElement = root["source_id"]
            val sourceIdValue = if (sourceElement != null) JsonElementAccessors.d(JsonElementAccessors.g(sourceElement)) else null
            var source: VideoSource? = null
            // Takes the first source whose id equals sourceIdValue; a null sourceIdValue matches
            // none.
            for (candidate in videoDetail.video.sources) {
                val id = candidate.id
                if (sourceIdValue != null && id == sourceIdValue) {
                    source = candidate
                    break
                }
            }
            if (source != null) {
                val episodes = source.episodes
                if (episodes != null) {
                    for (item in episodes) {
                        val id = item.id
                        if (episodeId != null && id == episodeId) {
                            episode = item
                            break
                        }
                    }
                }
            }
            // Nothing changes unless both the source and the episode inside it were found.
            if (source != null && episode != null) {
                val id = source.id
                sourceId.h(id)
                val position = source.episodes!!.indexOf(episode)
                // A negative indexOf result is stored as 0.
                episodeIndex.h(if (position < 0) 0 else position)
                PlaybackLauncher.play(0L, episode.playUrl)
            }
        } catch (e: Exception) {
            // A malformed response leaves the current episode as it is
        }
        PlayerActions.setLoading(loading, false)
        return done
    }
}
