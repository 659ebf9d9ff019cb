package unnamed

import android.app.Activity
import android.content.res.Configuration

/**
 * The app's root composable: the ThemeStore theme around a scaffold whose snackbar host is
 * ComposeHelpers.CenteredContent and whose body (ComposeSwitchLambda kind 1) shows the home
 * destination, and the update prompt.
 */
class MainContent(@JvmField val activity: Activity, @JvmField val kind: Int) : TwoArgFunction {
    override fun g(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        composer.b0(-1886548216)
        val configuration = composer.j(AndroidCompositionLocals.a) as Configuration
        val systemDark = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val scheme = if (ThemeStore.isDark(systemDark)) DARK_SCHEME else LocalColorScheme.a.defaultValue()
        composer.provide(arrayOf(LocalColorScheme.a.provides(scheme))) {
            var snackbarHost = composer.P()
            if (snackbarHost === ComposerCompanion.empty) {
                snackbarHost = PlayerState()
                composer.k0(snackbarHost)
            }
            var navigator = composer.P()
            if (navigator === ComposerCompanion.empty) {
                val created = NavHostController()
                // System back pops the navigator while it has a screen above the start one.
                (activity as? ActivityResultOwnerImpl)?.backCallback = created::popBackStack
                navigator = created
                composer.k0(navigator)
            }
            ComposeHelpers.CenteredContent(snackbarHost as PlayerState, EmptyModifier.INSTANCE, composer, 0)
            ComposeSwitchLambda(1, snackbarHost, navigator).f(NO_PADDING, composer, 0)
            PlatformHelpers.UnknownSourcesPrompt(0, composer)
        }
        composer.t()?.d = this
        return Unit
    }

    private companion object {
        val DARK_SCHEME = ColorScheme(0xFFD0BCFFL, 0xFF49454FL, 0xFFEADDFFL, 0xFFCAC4D0L, 0xFFE6E1E5L, 0xFF49454FL)

        /** The scaffold has no bars, so its body gets no padding. */
        val NO_PADDING = object : PaddingValues {
            override fun start() = 0.0f
            override fun top() = 0.0f
            override fun end() = 0.0f
            override fun bottom() = 0.0f
        }
    }
}
