package unnamed

import android.content.Context

/** Composes one composable body with the UI stand-in and reads what it showed. */
object TestUi {

    fun compose(context: Context, body: (m40) -> Unit): UiComposition {
        UiRecords.clear()
        val composition = UiComposition(og2(mapOf(AndroidCompositionLocals_androidKt.b to context, g8.a to context.resources.configuration)))
        composition.setContent(object : Function2<Any?, Any?, Any?> {
            override fun invoke(composer: Any?, changed: Any?): Any? {
                body(composer as m40)
                return Unit
            }
        })
        return composition
    }
}
