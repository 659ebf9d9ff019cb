package unnamed

import android.app.Activity
import android.content.Context
import android.text.format.Formatter
import com.draneren.app.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The list screens NavHost shows for their routes, in their plainest form: a Text for each value shown,
 * a clickable Text for each action. Each view model comes from the navigator's entry (NavHost.viewModel); the
 * view models, the list bodies (ComposeSwitchLambda 4 / 7), the load-more triggers (FlowCollector
 * 0 / 2 / 5 / 8) and the downloads poller (CoroutineTask 5) do the work.
 */
object ListScreens {
    /** What the home entries open, in the order of R.array.home_entries. */
    private val ENTRY_ROUTES = listOf("search", "ranking", "favorites", "history", "recent", "downloads", "settings")

    /** The ranking types, in the order of R.array.ranking_names. */
    private val RANKING_TYPES = listOf("hot", "score", "new")

    /** The favourites' status filters, in the order of R.array.favorite_statuses ("" is all). */
    private val FAVORITE_STATUSES = listOf("", "ongoing", "completed")

    /** Above the home sections: the tab names (a press shows that tab's blocks), the entries and refresh. */
    @JvmStatic
    fun homeBar(viewModel: HomeViewModel, state: HomeUiState, navigator: NavHostController, composer: ComposerImpl) {
        state.tabs.forEachIndexed { index, tab -> text(tab.name, composer) { viewModel.uiState.update { it.copy(selectedTab = index) } } }
        strings(R.array.home_entries, composer).forEachIndexed { index, label -> text(label, composer) { navigator.navigate(ENTRY_ROUTES[index]) } }
        text(uv0.Z(R.string.refresh, composer), composer) { viewModel.load(true) }
    }

    /**
     * category/{id}: the browse list with that category chosen; area, year and sort choices, refresh, and a word
     * when it is empty.
     */
    @JvmStatic
    fun browse(route: String, navigator: NavHostController, composer: ComposerImpl) {
        val viewModel = NavHost.viewModel(navigator, route, ListScreenViewModel::class.java) { ListScreenViewModel() }
        val shown = collect(viewModel.uiState, composer)
        val state = shown.value as ListScreenState
        val categoryId = route.substringAfter('/').toIntOrNull()
        effect(composer, state.categories) {
            val index = state.categories.indexOfFirst { it.id == categoryId }
            if (index >= 0 && index != viewModel.state.value.selectedCategoryIndex) {
                choose(viewModel) { it.copy(selectedCategoryIndex = index) }
            }
        }
        strings(R.array.browse_areas, composer).forEach { area -> text(area, composer) { choose(viewModel) { it.copy(selectedArea = area) } } }
        strings(R.array.browse_years, composer).forEach { year -> text(year, composer) { choose(viewModel) { it.copy(selectedYear = year) } } }
        strings(R.array.browse_sorts, composer).forEachIndexed { index, sort ->
            text(sort, composer) { choose(viewModel) { it.copy(selectedSort = index) } }
        }
        text(uv0.Z(R.string.refresh, composer), composer) { viewModel.load(LoadMode.REFRESH) }
        if (state.isEmpty) text(uv0.Z(R.string.empty_list, composer), composer)
        pagedList(state.items, state.endReached, FlowCollector(0, viewModel, shown), composer) { video, c -> VideoCards.videoCard(video, 0f, navigator, c) }
    }

    private fun choose(viewModel: ListScreenViewModel, change: (ListScreenState) -> ListScreenState) {
        viewModel.state.update(change)
        viewModel.load(LoadMode.INITIAL)
    }

    /** search: the query field, the keyword history and suggestions (a press searches one) and the results. */
    @JvmStatic
    fun search(navigator: NavHostController, composer: ComposerImpl) {
        val viewModel = NavHost.viewModel(navigator, "search", SearchViewModel::class.java) { SearchViewModel() }
        val state = collect(viewModel.uiState, composer).value as SearchUiState
        val query = viewModel.queryState.text
        UiTextField.show(query.value, { value: String -> query.value = value }, composer)
        text(uv0.Z(R.string.search, composer), composer) { viewModel.search(query.value, true, false) }
        (state.history + state.suggestions).forEach { keyword ->
            text(keyword, composer) {
                query.value = keyword
                viewModel.search(keyword, true, false)
            }
        }
        pagedList(state.videos, state.endReached, FlowCollector(8, viewModel, viewModel.uiState), composer) { video, c ->
            VideoCards.videoCard(video, 0f, navigator, c)
        }
    }

    /** ranking: the ranking types and the ranked videos of the chosen one. */
    @JvmStatic
    fun ranking(navigator: NavHostController, composer: ComposerImpl) {
        val viewModel = NavHost.viewModel(navigator, "ranking", CategoryViewModel::class.java) { CategoryViewModel(RANKING_TYPES) }
        val state = collect(viewModel.uiState, composer).value as CategoryUiState
        strings(R.array.ranking_names, composer).forEachIndexed { index, name -> text(name, composer) { viewModel.select(index, false) } }
        ComposeSwitchLambda(7, SnapshotStateFunctions.a0(state.videos, composer), navigator).f(BoxScopeInstance.INSTANCE, composer, 0)
    }

    /** favorites: the status choices, refresh, the favourite videos and a press for the next page. */
    @JvmStatic
    fun favorites(navigator: NavHostController, composer: ComposerImpl) {
        val status = remember(composer) { SnapshotMutableState(FAVORITE_STATUSES[0]) }
        strings(R.array.favorite_statuses, composer).forEachIndexed { index, label -> text(label, composer) { status.value = FAVORITE_STATUSES[index] } }
        val query = status.value as String
        val viewModel = NavHost.viewModel(navigator, "favorites:$query", VideoListViewModel::class.java) { VideoListViewModel(query) }
        val state = collect(viewModel.uiState, composer).value as VideoListUiState
        text(uv0.Z(R.string.refresh, composer), composer) { viewModel.load(true) }
        ComposeSwitchLambda(7, SnapshotStateFunctions.a0(state.videos, composer), navigator).f(BoxScopeInstance.INSTANCE, composer, 0)
        if (state.endReached) {
            text(uv0.Z(R.string.no_more, composer), composer)
        } else if (state.videos.isNotEmpty()) {
            text(uv0.Z(R.string.load_more, composer), composer) { viewModel.load(false) }
        }
    }

    /** history: refresh, clear all, and each entry with its remove press. */
    @JvmStatic
    fun history(navigator: NavHostController, composer: ComposerImpl) {
        val viewModel = NavHost.viewModel(navigator, "history", HistorySyncViewModel::class.java) { HistorySyncViewModel() }
        val state = collect(viewModel.uiState, composer).value as HistoryState
        val scope = wh1.D(composer)
        text(uv0.Z(R.string.refresh, composer), composer) { viewModel.pullToRefresh() }
        text(uv0.Z(R.string.clear_history, composer), composer) { scope.launch { viewModel.syncHistory() } }
        pagedList(state.items, state.endReached, FlowCollector(5, viewModel, viewModel.uiState), composer) { entry, c ->
            text(entry.title, c) { navigator.navigate(NavHostController.videoRoute(entry.videoId)) }
            text(uv0.Z(R.string.remove, c), c) { scope.launch { viewModel.removeItem(entry.videoId) } }
        }
    }

    /** recent: the sort chip and the videos kept on the device, each with its remove press. */
    @JvmStatic
    fun recent(navigator: NavHostController, composer: ComposerImpl) {
        val viewModel = NavHost.viewModel(navigator, "recent", RecentVideosViewModel::class.java) { RecentVideosViewModel() }
        val shown = collect(viewModel.uiState, composer)
        val scope = wh1.D(composer)
        ComposeSwitchLambda(4, viewModel, shown).f(RowScope.INSTANCE, composer, 0)
        val state = shown.value as RecentVideosUiState
        pagedList(state.videos, state.endReached, FlowCollector(2, viewModel, viewModel.uiState), composer) { video, c ->
            VideoCards.videoCard(video, 0f, navigator, c)
            text(uv0.Z(R.string.remove, c), c) { scope.launch { viewModel.removeVideo(video.id) } }
        }
    }

    /** downloads: each download's episode (a press plays it), state and bytes, and its speed while it runs. */
    @JvmStatic
    fun downloads(navigator: NavHostController, composer: ComposerImpl) {
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val rows = remember(composer) { SnapshotMutableState(emptyList<ItemEntry>()) }
        val speeds = remember(composer) { SnapshotMutableState(emptyMap<Any?, Any?>()) }
        val total = remember(composer) { AnimationState(0L) }
        // Polls the downloads while the activity is resumed.
        wh1.d(composer, CoroutineTask(context as LifecycleOwner, context, rows, total, speeds, kotlin.coroutines.Continuation(EmptyCoroutineContext) {}, 5), context)
        val states = strings(R.array.download_states, composer)
        @Suppress("UNCHECKED_CAST")
        for (row in rows.value as List<ItemEntry>) {
            val data = DownloadMetadataCodec.json.decodeFromString(VideoDownloadMetadata.serializer(), String(row.request.data!!))
            val episode = VideoDetailCache.load(context, data.videoId)?.video?.sources.orEmpty().flatMap { it.episodes }.find { it.id == data.episodeId }
            text("${data.title} ${episode?.title.orEmpty()}", composer) { navigator.navigate(NavHostController.videoRoute(data.videoId, data.episodeId)) }
            text(states.getOrElse(row.status) { "" }, composer)
            text(Formatter.formatShortFileSize(context, row.progress.bytes), composer)
            val speed = (speeds.value as Map<*, *>)[row.info.key] as Long?
            if (speed != null) text(context.getString(R.string.download_speed, Formatter.formatShortFileSize(context, speed)), composer)
        }
    }

    /**
     * settings: the player switches (MultiActionFunction 25 to 27, in the order of R.array.setting_switches) and a
     * check for updates that offers even a skipped version in the start's update dialog; its install downloads
     * the update (CoroutineTask 11) and hands the file to the start's install step (the activity launcher).
     */
    @JvmStatic
    fun settings(composer: ComposerImpl) {
        val activity = composer.j(AndroidCompositionLocals_androidKt.b) as Activity
        val snackbarHost = composer.j(LocalSnackbarHost.a) as PlayerState
        val scope = wh1.D(composer)
        val offer = remember(composer) { SnapshotMutableState(null) }
        val message = remember(composer) { SnapshotMutableState(null) }
        val launcher = PlatformHelpers.rememberActivityLauncher(6, 0, composer as Composer, MutableStateLambda(offer, 4)) as OneArgFunction
        val switches = listOf(PlayerSettings.autoNext, PlayerSettings.autoResume, PlayerSettings.showContinueWatching)
        strings(R.array.setting_switches, composer).forEachIndexed { index, label ->
            val on = switches[index].value
            text(activity.getString(if (on) R.string.setting_on else R.string.setting_off, label), composer) { MultiActionFunction(25 + index).invoke(!on) }
        }
        text(uv0.Z(R.string.check_update, composer), composer) {
            scope.launch {
                when (val result = UpdateService.checkForUpdate(activity, true)) {
                    is UpdateAvailable -> offer.value = DownloadTask(result.version, result.changeLog, result.force, result)
                    is NoUpdate -> message.value = activity.getString(R.string.update_none)
                    is UpdateError -> message.value = result.message
                }
            }
        }
        (message.value as String?)?.let { text(it, composer) }
        val task = offer.value as DownloadTask? ?: return
        val install = CoroutineTask(activity, task.update, launcher, scope, snackbarHost, kotlin.coroutines.Continuation(EmptyCoroutineContext) {}, 11)
        @Suppress("UNCHECKED_CAST")
        UnknownSourcesDialog.render(task.title, task.message, task.mandatory, { scope.launch(block = install as suspend CoroutineScope.() -> Unit) },
            ExitHandler(scope, offer, task, 1), composer, 6)
    }

    /**
     * A lazy list of items: the last item scrolled into view goes to the load-more trigger, and the
     * end of a list that has no more says so.
     */
    private fun <T> pagedList(items: List<T>, endReached: Boolean, trigger: FlowCollector, composer: ComposerImpl, item: (T, ComposerImpl) -> Unit) {
        val listState = remember(composer) { LazyListState() }
        val lastVisible = listState.lastVisibleIndex
        effect(composer, lastVisible) { trigger.emit(lastVisible) }
        LazyListComposables.b(null, listState, null, null, null, null, true, null, { scope ->
            (scope as Pipeline).addItems(items.size, null, null, { _: Any?, index: Any?, itemComposer: Any?, _: Any? ->
                item(items[index as Int], itemComposer as ComposerImpl)
            })
        }, composer, 0, 0)
        if (endReached && items.isNotEmpty()) text(uv0.Z(R.string.no_more, composer), composer)
    }

    private fun strings(id: Int, composer: ComposerImpl): Array<String> =
        (composer.j(AndroidCompositionLocals_androidKt.b) as Context).resources.getStringArray(id)

    @Suppress("UNCHECKED_CAST")
    private fun collect(flow: StateFlow<*>, composer: ComposerImpl): SnapshotMutableState = ComposeKt.collectAsState(flow as StateFlow<Any?>, composer)
}
