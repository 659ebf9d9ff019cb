package unnamed

// wh1 collects several library entry points (kotlin's Intrinsics.areEqual).
object wh1 {
    /** kotlin's Intrinsics.areEqual. */
    @JvmStatic
    fun p(first: Any?, second: Any?): Boolean = first == second

    /** Compose's restartable(inputs, block) of the anchored drag. */
    @Suppress("UNCHECKED_CAST")
    suspend fun o(inputs: () -> Any?, block: Any?) = restartable(inputs, block as suspend (Any?) -> Any?)

    // ---- compose effects and padding ----

    /** Compose rememberCoroutineScope. */
    @JvmStatic
    fun D(composer: ComposerImpl): RememberedScope = ComposeKt.rememberCoroutineScope(composer)

    /** Compose LaunchedEffect(key, block). */
    @JvmStatic
    fun d(composer: ComposerImpl, block: Function2<Any?, Any?, Any?>, key: Any?) = ComposeKt.launchedEffect(composer, block, key)

    /** Compose DisposableEffect(key, effect). */
    @JvmStatic
    fun b(key: Any?, effect: Function1<Any?, Any?>, composer: ComposerImpl) = ComposeKt.registerEffect(key, effect, composer)

    /** Compose PaddingValues(horizontal = 16.dp). */
    @JvmStatic
    fun g(defaults: Int): PaddingValuesImpl = PaddingValuesImpl(16f, 0f, 16f, 0f)

    /** Compose Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun Y(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        ModifierElement.append(modifier, "padding", PaddingValuesImpl(start, top, end, bottom))

    /** Compose Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic
    fun Z(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = Y(modifier, start, top, end, bottom)

    /** Compose Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun W(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier = Y(modifier, horizontal, vertical, horizontal, vertical)
}
