package unnamed

import android.content.Context

/** Composes one composable body with the UI stand-in and reads what it showed. */
object TestUi {

    fun compose(context: Context, body: (ComposerImpl) -> Unit): UiComposition {
        UiRecords.clear()
        val composition = UiComposition(PersistentCompositionLocalMap(mapOf(AndroidCompositionLocals_androidKt.b to context, AndroidCompositionLocals.a to context.resources.configuration)))
        composition.setContent(object : Function2<Any?, Any?, Any?> {
            override fun invoke(composer: Any?, changed: Any?): Any? {
                body(composer as ComposerImpl)
                return Unit
            }
        })
        return composition
    }
}
