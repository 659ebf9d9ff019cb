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

    /** The click handlers set on the nodes, outermost first. */
    fun clickHandlers(composition: UiComposition): List<() -> Any?> {
        val found = ArrayList<() -> Any?>()
        fun walk(node: UiNode) {
            @Suppress("UNCHECKED_CAST")
            (node.modifier?.clickHandler() as? () -> Any?)?.let { found.add(it) }
            node.children.forEach { walk(it) }
        }
        walk(composition.rootNode())
        return found
    }
}
