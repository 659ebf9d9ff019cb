package unnamed

// Stand-in for Compose's effect functions under their long names: remembered coroutine scope,
// LaunchedEffect, DisposableEffect, collectAsState.
object ComposeKt {
    @JvmStatic
    fun rememberCoroutineScope(composer: ComposerImpl): RememberedScope {
        val remembered = composer.P()
        if (remembered is RememberedScope) return remembered
        val scope = RememberedScope(composer.scope().coroutineContext)
        composer.k0(scope)
        return scope
    }

    /** LaunchedEffect(key): the block starts again whenever the key changes. */
    @JvmStatic
    fun launchedEffect(composer: ComposerImpl, block: Function2<Any?, Any?, Any?>, key: Any?) {
        val keyChanged = composer.f(key)
        val remembered = composer.P()
        if (keyChanged || remembered === ComposerCompanion.empty) {
            composer.k0(LaunchedEffectImpl(composer.scope().coroutineContext, block))
        }
    }

    /** DisposableEffect(key): the effect runs again (after its dispose) whenever the key changes. */
    @JvmStatic
    fun registerEffect(key: Any?, effect: Function1<Any?, Any?>, composer: ComposerImpl) {
        val keyChanged = composer.f(key)
        val remembered = composer.P()
        if (keyChanged || remembered === ComposerCompanion.empty) {
            composer.k0(DisposableEffectImpl(effect))
        }
    }

    /** StateFlow.collectAsState: a remembered state the flow's values are written to while composed. */
    @JvmStatic
    fun collectAsState(flow: kotlinx.coroutines.flow.StateFlow<Any?>, composer: ComposerImpl): SnapshotMutableState {
        var remembered = composer.P()
        if (remembered === ComposerCompanion.empty) {
            remembered = SnapshotMutableState(flow.value)
            composer.k0(remembered)
        }
        val state = remembered as SnapshotMutableState
        val collect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { flow.collect { state.value = it } }
        @Suppress("UNCHECKED_CAST")
        launchedEffect(composer, collect as Function2<Any?, Any?, Any?>, flow)
        return state
    }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** CompositionLocalConsumerModifierNode.currentValueOf. */
    @JvmStatic
    fun read(reader: LocalReader, key: CompositionLocalKey): Any? = reader.currentValueOf(key)
}
