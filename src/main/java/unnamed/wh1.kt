package unnamed

// wh1 collects several library entry points under one cut-away name (kotlin's Intrinsics.areEqual here; others add theirs).
object wh1 {
    /** kotlin's Intrinsics.areEqual. */
    @JvmStatic
    fun p(first: Any?, second: Any?): Boolean = first == second

    /** Compose's restartable(inputs, block) of the anchored drag (helper gestures). */
    @Suppress("UNCHECKED_CAST")
    suspend fun o(inputs: () -> Any?, block: Any?) = restartable(inputs, block as suspend (Any?) -> Any?)

    // ---- compose effects and padding (helper ui) ----

    /** Compose rememberCoroutineScope. */
    @JvmStatic
    fun D(composer: m40): RememberedScope = ComposeKt.rememberCoroutineScope(composer)

    /** Compose LaunchedEffect(key, block). */
    @JvmStatic
    fun d(composer: m40, block: Function2<Any?, Any?, Any?>, key: Any?) = ComposeKt.launchedEffect(composer, block, key)

    /** Compose DisposableEffect(key, effect). */
    @JvmStatic
    fun b(key: Any?, effect: Function1<Any?, Any?>, composer: m40) = ComposeKt.registerEffect(key, effect, composer)

    /** Compose PaddingValues(horizontal = 16.dp). */
    @JvmStatic
    fun g(defaults: Int): kd2 = kd2(16f, 0f, 16f, 0f)

    /** Compose Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun Y(modifier: a12?, start: Float, top: Float, end: Float, bottom: Float): a12 =
        ModifierElement.append(modifier, "padding", kd2(start, top, end, bottom))

    /** Compose Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic
    fun Z(modifier: a12?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): a12 = Y(modifier, start, top, end, bottom)

    /** Compose Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun W(modifier: a12?, horizontal: Float, vertical: Float): a12 = Y(modifier, horizontal, vertical, horizontal, vertical)
}
