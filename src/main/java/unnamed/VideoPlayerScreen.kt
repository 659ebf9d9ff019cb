/*
 * Composes the screen for one video id. A remembered VideoScreen holds the per-screen state, and
 * PlayerController's shared states supply playback. Keyed effects start the tasks that load the
 * detail, play episodes, report resolution and fall back to other sources. The detail's arrival
 * triggers the first play, and each playEpisode bumps playRequest, which reruns EpisodePlayer with
 * the new index. Below the effects, the body draws texts whose presses launch favourite, cast,
 * download and report work in the screen's coroutine scope.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.draneren.app.DraneRenApp
import com.draneren.app.MainActivity
import com.draneren.app.R
import com.draneren.app.data.model.VideoDetail
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The playlist index a player screen opens at. */
const val INITIAL_INDEX = 0

/**
 * The video screen (route video/{id}, or video/{id}/{episodeId} to play that episode first, its downloaded copy
 * when there is one): VideoDetailLoadCoroutine's detail, played by EpisodePlayer
 * with the listeners (DlnaSuspendTask 1), keep-screen-on (2) and controls (4, 5), the position loop
 * and start watchdog (RemoteApiCall 11 / 10), the resolution report (CoroutineTask 4), the source
 * fallback (EpisodeSourceLoader) and auto-next after the countdown; its actions favourite
 * (FavoritesStore), cast (DlnaSuspendTask 3, CoroutineTask 3, ApiCallWrapper 7), download
 * (enqueueVideoDownloads), report (ErrorMessageJob) and the info sheet (ComposeSwitchLambda 3).
 * Pausing, another episode and leaving write the play history.
 */
fun VideoPlayerScreen(navigator: NavHostController, videoId: Int, episodeId: Int, composer: ComposerImpl) {
    // Paired with the p(false) at the end. The body has no early return, so both calls are reached
    // on every pass.
    composer.a0(videoId)
    val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
    val app = context.applicationContext as DraneRenApp
    val snackbarHost = composer.j(LocalSnackbarHost.a) as PlayerState
    val scope = ComposeKt.rememberCoroutineScope(composer)
    // remember takes no key, so the VideoScreen is built once, from the first pass's videoId and
    // app, and is reused whenever the slot already holds it.
    val screen = remember(composer) { VideoScreen(videoId, app) }
    val detail = screen.detail.value
    val index = screen.episodeIndex.getIndex()
    // These states must hold non-null Boolean and Long values, whereas the url and the error may
    // be null.
    val playing = PlayerController.isPlaying.value as Boolean
    val url = PlayerController.currentUrl.value as String?
    val error = PlayerController.playerError.value as String?
    val next = PlayerController.nextIndex.g()
    val position = PlayerController.positionState.value as Long
    val inPip = MainActivity.isInPipMode.value
    // Re-read on each pass. Pressing cast empties this same state before a new discovery fills it.
    val devices = ComposeKt.collectAsState(DlnaClient.discoveryDefault, composer).value as List<*>
    val renderer = ComposeKt.collectAsState(DlnaClient.nullableDefault, composer).value
    // Pairs of episode id and source id taken from the playlist, empty while the detail is null.
    // The resolution report and the source fallback both receive them.
    val candidates = ArrayList(detail?.recommendedPlaylist.orEmpty().map { Pair<Any?, Any?>(it.episodeId, it.sourceId) })

    effect(composer, videoId) { VideoDetailLoadCoroutine(videoId, context, screen.loading, screen.detail, screen.error).invoke() }
    // Reruns whenever a different detail object is set, and publishes that detail on the app
    // before starting the listener task.
    effect(composer, detail) {
        if (detail != null) {
            app.selectedVideo.value = detail
            runTask(DlnaSuspendTask(screen.episodeIndex, app, null, 1))
        }
    }
    // Keyed on the pair, so either a new detail or a bumped playRequest restarts EpisodePlayer.
    // EpisodePlayer receives both the route's episodeId and the episode queue.
    effect(composer, Pair(detail, screen.playRequest.g())) {
        if (detail != null) {
            runTask(EpisodePlayer(episodeId, context, screen.session, screen.detail, screen.initialized, screen.episodeIndex, videoId,
                screen.episodeIndex, app, scope, snackbarHost, null))
        }
    }
    // If the first value seen is false, saveHistory writes nothing because started is still false.
    // Only a later false, after a true, writes history.
    effect(composer, playing) {
        if (playing) screen.started = true else screen.saveHistory()
        runTask(DlnaSuspendTask(context as Activity, PlayerController.isPlaying, null, 2))
    }
    effect(composer, inPip) { runTask(DlnaSuspendTask(screen.controls, MainActivity.isInPipMode, null, 4)) }
    // Restarted on every change of position, so the controls receive each new value.
    effect(composer, position) { runTask(DlnaSuspendTask(screen.controls, PlaybackPosition(position), null, 5)) }
    effect(composer, videoId) { RemoteApiCall(11).execute() }
    effect(composer, url) { if (url != null) RemoteApiCall(10).execute() }
    effect(composer, listOf(detail, PlayerController.videoHeight.value, index)) {
        // In the screen's scope, so a newer measurement does not cancel a report on its way.
        if (detail != null) {
            scope.launch { runTask(CoroutineTask(candidates, detail, PlayerController.videoHeight, screen.episodeIndex, screen.requestedSourceIds, NO_COMPLETION, 4)) }
        }
    }
    // Runs once per new error text. The same text twice in a row does not restart it, because the
    // key is unchanged.
    effect(composer, error) {
        if (error != null && detail != null) {
            runTask(EpisodeSourceLoader(candidates, detail, PlayerController.currentUrl, screen.episodeIndex, PlayerController.playerError,
                screen.episodeIndex, app, screen.fallbackStarted, screen.fallbackLoading, screen.sourceId, null))
        }
    }
    // With next = 2, countdown gets playEpisode(2) and secondsLeft. playEpisode sets nextIndex
    // back to -1, so this effect reruns with -1 and starts nothing.
    effect(composer, next) { if (next >= 0) countdown({ screen.playEpisode(next) }, screen.secondsLeft) }
    ComposeKt.registerEffect(videoId, { _: Any? -> { screen.leave(context as Activity) } }, composer)

    // With no detail yet, only the error text, if any, is shown; nothing appears while loading.
    if (detail == null) {
        screen.error.value?.let { text(it, composer) }
    } else {
        // getOrNull keeps an index past the playlist's end from throwing. The episode is then
        // null, and so is the title passed on.
        val episode = detail.recommendedPlaylist.getOrNull(index)
        composer.a0(-1)
        ComposeSwitchLambda(5, detail.video.title, episode?.title).f(BoxScopeInstance.INSTANCE, composer, 0)
        composer.p(false)
        // The pause/play press acts on whatever player PlayerController holds at that moment, and
        // does nothing when there is none.
        if (screen.controls.enabled) {
            text(uv0.Z(if (playing) R.string.player_pause else R.string.player_play, composer), composer) {
                PlayerController.player?.let { if (playing) it.pause() else it.play() }
            }
            // Positions are in milliseconds, so dividing by 1000 gives seconds; for example,
            // 125000 shows as 02:05.
            text(DateUtils.formatElapsedTime(screen.controls.position / 1000), composer)
            text(DateUtils.formatElapsedTime((PlayerController.durationState.value as Long) / 1000), composer)
        }
        if (next >= 0) text(context.getString(R.string.next_episode_in, screen.secondsLeft.intValue), composer)
        // A local toggle overrides the detail's flag. While it is null (never toggled on this
        // screen), the detail's isFavorite shows.
        val favorite = screen.favorite.value ?: detail.isFavorite
        text(uv0.Z(if (favorite) R.string.favorite_remove else R.string.favorite_add, composer), composer) {
            scope.launch {
                // The flag flips only when the store call returns true; a false result leaves the
                // label as it was.
                if (if (favorite) FavoritesStore.remove(videoId) else FavoritesStore.add(videoId)) screen.favorite.value = !favorite
            }
        }
        text(uv0.Z(R.string.cast, composer), composer) {
            // The device list is emptied first, so it fills only with devices found by this new
            // discovery, which runs on the IO dispatcher.
            screen.castOpen.value = true
            DlnaClient.discoveryDefault.value = emptyList<VideoCache>()
            scope.launch(Dispatchers.IO) { runTask(DlnaSuspendTask(context, null, 3)) }
        }
        if (renderer != null) {
            text(uv0.Z(R.string.cast_stop, composer), composer) {
                // Only a true result clears the chosen renderer. Any other result, null included,
                // keeps it.
                scope.launch { if (withContext(Dispatchers.IO) { runTask(ApiCallWrapper(2, null, 7)) } == true) DlnaClient.nullableDefault.value = null }
            }
        }
        // An empty set, not null, opens the chooser with nothing picked.
        text(uv0.Z(R.string.download, composer), composer) { screen.downloadChoice.value = emptySet() }
        // The label text also serves as the reason sent with the report.
        val reason = uv0.Z(R.string.report_playback, composer)
        text(reason, composer) { scope.launch { ErrorMessageJob(videoId, reason, snackbarHost, context).run() } }
        text(uv0.Z(R.string.video_info_title, composer), composer) { screen.infoOpen.value = true }
        text(detail.video.description.orEmpty(), composer)
        detail.recommendedPlaylist.forEachIndexed { i, item -> text(item.title, composer) { screen.playEpisode(i) } }
        // An empty displayName falls back to the line's name.
        detail.sourceLines.forEach { text(it.displayName.ifEmpty { it.name }, composer) }
        detail.relatedVideos.forEach { related -> text(related.title, composer) { navigator.navigate(NavHostController.videoRoute(related.id)) } }
        if (screen.castOpen.value as Boolean) {
            for (device in devices) {
                device as VideoCache
                text(device.name, composer) {
                    // The URL is read at press time. With nothing loaded yet, the press does
                    // nothing and no renderer is chosen.
                    val playingUrl = PlayerController.currentUrl.value as String?
                    if (playingUrl != null) {
                        DlnaClient.nullableDefault.value = device
                        // The video and episode titles are joined by a space. With no episode, the
                        // result ends in that space, as in "Show ".
                        val title = Pair<Any?, Any?>(playingUrl, detail.video.title + " " + episode?.title.orEmpty())
                        scope.launch { runTask(CoroutineTask(device, title, snackbarHost, context, screen.castOpen, NO_COMPLETION, 3)) }
                    }
                }
            }
        }
        // Shown while downloadChoice is non-null. Each press toggles entry i in or out of the set;
        // for example, {0, 2} with a press on 2 becomes {0}.
        screen.downloadChoice.value?.let { chosen ->
            detail.recommendedPlaylist.forEachIndexed { i, item ->
                text(if (i in chosen) context.getString(R.string.download_chosen, item.title) else item.title, composer) {
                    screen.downloadChoice.value = screen.downloadChoice.value?.let { if (i in it) it - i else it + i }
                }
            }
            text(uv0.Z(R.string.download_start, composer), composer) {
                // Sorted, so entries are enqueued in playlist order. The chooser closes (null)
                // before the download is launched.
                val picked = screen.downloadChoice.value.orEmpty().sorted()
                screen.downloadChoice.value = null
                scope.launch { screen.download(context, detail, picked) { snackbarHost.showSnackbar(it) } }
            }
        }
        if (screen.infoOpen.value) {
            composer.a0(-3)
            // close only clears infoOpen, so the next pass skips this block.
            val close = object : VoidAction {
                override fun invoke(): Any? {
                    screen.infoOpen.value = false
                    return Unit
                }
            }
            ComposeSwitchLambda(3, close, detail.video).f(ColumnScopeInstance.INSTANCE, composer, 0)
            composer.p(false)
        }
    }
    composer.p(false)
}

/** What one video screen keeps across passes. */
private class VideoScreen(val videoId: Int, val app: DraneRenApp) {
    val detail = mutableStateOf<VideoDetail?>(null)
    val loading = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)
    val initialized = mutableStateOf(false)
    /**
     * Starts at INITIAL_INDEX. Within this file, only playEpisode sets it; the tasks it is handed
     * may change it too.
     */
    val episodeIndex = EpisodeQueue(INITIAL_INDEX)
    /** Counts the plays asked for after the first, each a new EpisodePlayer run. */
    val playRequest = SnapshotMutableIntState(0)
    val sourceId = SnapshotMutableIntState(0)
    val fallbackStarted = SnapshotMutableState(false)
    val fallbackLoading = SnapshotMutableState(false)
    val requestedSourceIds = SnapshotMutableState(emptySet<Int>())
    val secondsLeft = mutableIntStateOf(0)
    val favorite = mutableStateOf<Boolean?>(null)
    val castOpen = SnapshotMutableState(false)
    /** The episodes chosen to download while the chooser shows, else null. */
    val downloadChoice = mutableStateOf<Set<Int>?>(null)
    val infoOpen = mutableStateOf(false)
    val controls = PlayerControls()
    /**
     * A random id made once per VideoScreen and given to every EpisodePlayer run of this screen.
     */
    val session = UUID.randomUUID().toString()
    /** Whether the player has played since this screen opened; only then does it write history. */
    var started = false

    /**
     * Clears the shared error and the queued next index, so a new screen does not start with the
     * previous screen's values.
     */
    init {
        PlayerController.playerError.value = null
        PlayerController.nextIndex.h(-1)
        // A start the watchdog finds stalled is handled as a player error.
        PlayerController.timeoutAction = PlayerController.TimeoutAction { PlayerController.errorListener?.invoke("start timeout") }
    }

    /** Writes where the current episode stands to the play history, once the player has opened its media. */
    fun saveHistory() {
        val engine = PlayerController.player ?: return
        val episode = detail.value?.recommendedPlaylist?.getOrNull(episodeIndex.getIndex()) ?: return
        // Position and duration are read before launching, so the values saved are those at the
        // call, not those when the coroutine runs.
        val position = engine.currentPosition
        val duration = engine.duration
        // No history is written before the first play, or while the duration is 0 or less.
        if (!started || duration <= 0) return
        // Launched on app.applicationScope, not the screen's scope. Only an ApiException is
        // caught, and it is logged and dropped.
        app.applicationScope.launch {
            try {
                HistoryApi.save(videoId, episode.episodeId, position, duration)
            } catch (e: ApiException) {
                Log.w("VideoPlayerScreen", "history not saved", e)
            }
        }
    }

    /** Plays playlist entry [index] through a new EpisodePlayer run, after writing where the current one stands. */
    fun playEpisode(index: Int) {
        // History is written first, while episodeIndex still names the episode being left.
        saveHistory()
        PlayerController.nextIndex.h(-1)
        episodeIndex.setIndex(index)
        // Bumping playRequest changes the (detail, playRequest) key, which reruns EpisodePlayer;
        // the first request takes it from 0 to 1.
        playRequest.h(playRequest.g() + 1)
    }

    /** Leaving: the history is written, the player pauses and the screen may turn off again (DlnaSuspendTask 2). */
    fun leave(activity: Activity) {
        saveHistory()
        PlayerController.player?.pause()
        // Invoked directly with the app scope and a completion that ignores its result, outside
        // any effect.
        DlnaSuspendTask(activity, PlayerController.isPlaying, null, 2).invoke(app.applicationScope, NO_COMPLETION)
    }

    /** Enqueues the [chosen] playlist entries, each with the URL and resolution of the first source listing it. */
    suspend fun download(context: Context, detail: VideoDetail, chosen: List<Int>, messageHost: MessageHost) {
        // The three lists run in parallel, with one entry per playlist item in order, so a chosen
        // index addresses all three.
        val episodes = ArrayList<Pair<Int, Any?>>()
        val urls = ArrayList<String>()
        val qualities = ArrayList<String>()
        for (item in detail.recommendedPlaylist) {
            // The first source that lists this episode wins. With none, both the URL and the
            // quality are empty strings.
            val source = detail.video.sources.firstOrNull { source -> source.episodes.any { it.id == item.episodeId } }
            episodes.add(Pair(item.episodeId, item.title))
            // first cannot fail here, because this source was picked for having an episode with
            // this id.
            urls.add(source?.episodes?.first { it.id == item.episodeId }?.playUrl.orEmpty())
            qualities.add(source?.resolution?.let { "${it}p" }.orEmpty())
        }
        // coroutineScope makes download wait for any children that enqueueVideoDownloads starts.
        kotlinx.coroutines.coroutineScope { enqueueVideoDownloads(context, videoId, detail, chosen, episodes, urls, qualities, messageHost) }
    }
}

/**
 * A completion that ignores its result, for tasks that no caller waits on.
 */
private val NO_COMPLETION: Continuation = kotlin.coroutines.Continuation(EmptyCoroutineContext) {}

/** A Text; with [onClick], a press on it runs that. */
internal fun text(text: String, composer: ComposerImpl, onClick: (() -> Unit)? = null) {
    val modifier = if (onClick == null) null else vh1.m(EmptyModifier.INSTANCE, true, null, onClick, 0)
    MaterialText.b(text, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0)
}

@Suppress("UNCHECKED_CAST")
internal inline fun <T> remember(composer: ComposerImpl, create: () -> T): T {
    val remembered = composer.P()
    // Whatever the slot holds is returned as is. Only ComposerCompanion.empty makes create run,
    // and its result then goes to k0.
    if (remembered !== ComposerCompanion.empty) return remembered as T
    return create().also { composer.k0(it) }
}

/** LaunchedEffect(key) { block() }. */
@Suppress("UNCHECKED_CAST")
internal fun effect(composer: ComposerImpl, key: Any?, block: suspend CoroutineScope.() -> Unit) =
    ComposeKt.launchedEffect(composer, block as Function2<Any?, Any?, Any?>, key)

/** Runs one of the app's suspend lambdas (a Function2 of scope and continuation) in this scope. */
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.runTask(task: Any): Any? = (task as suspend CoroutineScope.() -> Any?)(this)
