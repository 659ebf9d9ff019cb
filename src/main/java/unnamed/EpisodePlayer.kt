/*
 * Resumable coroutine body that chooses one episode of a video and starts playing it. On a fresh
 * start it either plays an explicitly requested initial episode through a URL fetched on
 * TaskDispatcher, or restores saved play history and plays the episode selected in episodeIndex,
 * fetching a fresh URL and falling back to the episode's stored one. The label field records which
 * suspension point the next invokeSuspend resumes from, and the saved* fields carry locals across
 * that suspension. Each start is reported through PlayerLogger, and a resume from history also
 * launches a PlayerTask.
 */
package unnamed

import android.content.Context
import com.draneren.app.DraneRenApp
import com.draneren.app.data.model.RecommendedEpisode
import com.draneren.app.data.model.VideoDetail
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The constructor values are inputs to the run. videoDetail and isInitialized are shared Compose
 * state. isInitialized is set to true here, so the initial-episode path and the history-resume
 * path each run at most once across invocations that share that state.
 */
class EpisodePlayer(
    val initialEpisodeId: Int,
    val appContext: Context,
    val sessionToken: Any,
    val videoDetail: MutableState<VideoDetail?>,
    val isInitialized: MutableState<Boolean>,
    val episodeIndex: EpisodeQueue,
    val videoId: Int,
    val reportQueue: EpisodeQueue,
    val app: DraneRenApp,
    val scope: CoroutineScope,
    val playerState: PlayerState,
    completion: Continuation<*>?
) : SuspendLambdaBase(
    2,
    completion
), CoroutineFunction {
    /**
     * These locals are stored before a suspension and read back on resume. Reading one before it
     * is set throws, so each is read only on the resume branch whose label was set after it was
     * stored.
     */
    lateinit var savedDetail: VideoDetail
    lateinit var savedProgress: LongRef
    lateinit var savedEpisode: RecommendedEpisode
    lateinit var savedContext: Context
    lateinit var savedScope: CoroutineScope
    lateinit var savedReportQueue: EpisodeQueue
    lateinit var savedApp: DraneRenApp
    lateinit var savedPlayerState: PlayerState
    lateinit var savedPlayUrl: String
    /**
     * 0 means a fresh start, 1 means resumed after the initial-episode URL load, and 2 means
     * resumed after the selected-episode URL load. Any other value reaches the error branch.
     */
    var label = 0

    /**
     * Builds a fresh copy through create and runs it with Unit, so separate invocations never
     * share label or saved fields.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val coroutineScope = value as CoroutineScope
        return (create(completion as Continuation<Any?>, coroutineScope) as EpisodePlayer).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return EpisodePlayer(
            this.initialEpisodeId,
            this.appContext,
            this.sessionToken,
            this.videoDetail,
            this.isInitialized,
            this.episodeIndex,
            this.videoId,
            this.reportQueue,
            this.app,
            this.scope,
            this.playerState,
            completion
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        var app = this.app
        val sessionToken = this.sessionToken
        val videoId = this.videoId
        var context = this.appContext
        val episodeIndex = this.episodeIndex
        val isInitialized = this.isInitialized
        val suspended = COROUTINE_SUSPENDED
        val detail: VideoDetail
        val progressRef: LongRef
        val nextItem: RecommendedEpisode
        val scope: CoroutineScope
        val reportQueue: EpisodeQueue
        val playerState: PlayerState
        val playUrl: String
        val loadedUrl: Any?
        if (label == 2) {
            // Resumed after loading the selected episode's URL.
            playUrl = savedPlayUrl
            playerState = savedPlayerState
            app = savedApp
            reportQueue = savedReportQueue
            scope = savedScope
            context = savedContext
            nextItem = savedEpisode
            progressRef = savedProgress
            detail = savedDetail
            // A failed load is rethrown here before its URL is used.
            ResultUtils.throwOnFailure(result)
            loadedUrl = result
        } else {
            val firstResult: Any?
            if (label == 0) {
                ResultUtils.throwOnFailure(result)
                // With no detail loaded there is nothing to play, so the coroutine ends without
                // touching the player.
                detail = this.videoDetail.value ?: return Unit
                progressRef = LongRef()
                // Only a non-negative initialEpisodeId seen before first initialization takes this
                // path. Setting isInitialized here also stops the history resume below from
                // running.
                if (!isInitialized.value && initialEpisodeId >= 0) {
                    isInitialized.value = true
                    val index = detail.recommendedPlaylist.indexOfFirst { it.episodeId == initialEpisodeId }
                    // If the id is not in recommendedPlaylist, episodeIndex keeps its current
                    // value, but the URL is still requested for that id.
                    if (index >= 0) {
                        episodeIndex.setIndex(index)
                    }
                    savedDetail = detail
                    savedProgress = progressRef
                    label = 1
                    firstResult = CoroutineBuilders.withContext(
                        TaskDispatcher.INSTANCE,
                        InitialEpisodeLoader(context, videoId, initialEpisodeId, null),
                        this
                    )
                    if (firstResult === suspended) {
                        return suspended
                    }
                } else {
                    firstResult = null
                }
            } else if (label == 1) {
                progressRef = savedProgress
                detail = savedDetail
                ResultUtils.throwOnFailure(result)
                firstResult = result
            } else {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A non-null URL plays from position 0 and reports initialEpisodeId. A null URL, or a
            // skipped load, falls through to the selected-episode path.
            val withContext = firstResult as String?
            if (withContext != null) {
                PlayerController.init(context)
                PlayerController.sessionToken = sessionToken
                PlayerController.setPlayerOption(PlayerSettings.playerOption.current())
                PlayerController.play(0L, withContext)
                PlayerLogger.report(this.reportQueue, app, this.initialEpisodeId, "start", "", 0)
                return Unit
            }

            // Resume from the saved play history on first start.
            if (!isInitialized.value) {
                isInitialized.value = true
                val playHistory = detail.playHistory
                // Resume needs the setting on, progress above 10.0 and a positive duration. For
                // example, progress 12.5 becomes a start position of 12500 through the factor of
                // 1000, while progress 8.0 leaves the position at 0.
                if (PlayerSettings.resumeEnabled.value && playHistory != null &&
                    playHistory.progress > 10.0 && playHistory.duration > 0
                ) {
                    val index = detail.recommendedPlaylist.indexOfFirst { it.episodeId == playHistory.episodeId }
                    if (index >= 0) {
                        episodeIndex.setIndex(index)
                        progressRef.element = (playHistory.progress * 1000.0).toLong()
                    }
                }
            }
            // An index outside recommendedPlaylist ends the coroutine without playing anything.
            nextItem = detail.recommendedPlaylist.getOrNull(episodeIndex.getIndex()) ?: return Unit
            // The first source that lists the episode id wins. If no source does, or the matching
            // entry has no playUrl, playback is not started.
            val source = detail.video.sources.firstOrNull { item ->
                item.episodes.any { it.id == nextItem.episodeId }
            }
            val episode = source?.episodes?.firstOrNull { it.id == nextItem.episodeId } ?: return Unit
            playUrl = episode.playUrl ?: return Unit
            PlayerController.init(context)
            PlayerController.sessionToken = sessionToken
            PlayerController.setPlayerOption(PlayerSettings.playerOption.current())
            // Everything needed after the load is saved before label moves to 2, because the load
            // may suspend and continue in a later invokeSuspend call.
            savedDetail = detail
            savedProgress = progressRef
            savedEpisode = nextItem
            savedContext = context
            scope = this.scope
            savedScope = scope
            reportQueue = this.reportQueue
            savedReportQueue = reportQueue
            savedApp = app
            playerState = this.playerState
            savedPlayerState = playerState
            savedPlayUrl = playUrl
            label = 2
            loadedUrl = CoroutineBuilders.withContext(
                TaskDispatcher.INSTANCE,
                InitialEpisodeLoader(context, videoId, nextItem.episodeId, null),
                this
            )
            if (loadedUrl === suspended) {
                return suspended
            }
        }
        val loaded = loadedUrl as String?
        val transaction = loaded ?: playUrl
        PlayerController.play(progressRef.element, transaction)
        PlayerLogger.report(reportQueue, app, nextItem.episodeId, "start", "", 0)
        // A positive start position means history was restored, so a PlayerTask carrying the
        // history's formatted progress is launched on scope without waiting for it.
        if (progressRef.element > 0L) {
            val formattedProgress = detail.playHistory?.formattedProgress ?: ""
            CoroutineBuilders.launch(scope, null, PlayerTask(playerState, context, formattedProgress, null, 13), 3)
        }
        return Unit
    }
}
