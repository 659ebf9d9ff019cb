// Stand-in for Compose's legacy text field parts: field state, value, layout result, offset mapping, bring-into-view requester.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.math.ceil
import kotlinx.coroutines.flow.FlowCollector

/**
 * The text field's state: its text layout settings (a), the last value its focus flow saw (b), the text
 * input service its sessions start on and its current input session.
 */
class LegacyTextFieldState(@JvmField var a: TextSettings, @JvmField val inputService: Timeline) {
    @JvmField var b: Any? = null
    @JvmField var session: InputSession? = null

    /** Font size in px before density (b), density (g) and font scale (h). */
    class TextSettings(@JvmField val b: Float, @JvmField val g: Float, @JvmField val h: Float)
}

/** Reads a state's value (kind 2: the snapshotFlow source of a text field's focus state). */
class StateValueGetter(@JvmField val state: ComposeMutableState, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}

/**
 * Collects a text field's focus state into its owner (kind 1): on focus it starts an input session for the
 * value and options (ActionRunner kind 1), whose edits reach onValueChange; on focus loss it ends it.
 */
class TextFieldFocusCollector(
    @JvmField val owner: LegacyTextFieldState,
    @JvmField val value: CompiledUnit,
    @JvmField val options: Dispatcher,
    @JvmField val handlers: TextFieldHandlers,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.b = value
        if (value != true) return oh.T(owner)
        lateinit var field: Player
        val edits = InputHandler { ListRequester(field, null, null, false, false, null, null, null, null, handlers.onValueChange, 0).processList(it as List<*>) }
        field = Player(UnitPipeline(this.value), InputState(), edits, handlers.onImeAction)
        ActionRunner(field, owner.inputService, this.value, options, 1).run(Host())
        owner.session = field.session
    }
}

/** The value, IME options and handlers a text field session is started with. */

class TextFieldHandlers(@JvmField val onValueChange: ResultCallback, @JvmField val onImeAction: InputHandler)

/** A text field value: text and packed selection (b). */
class PackedTextFieldValue(@JvmField val text: String, @JvmField val b: Long)

/** A float rectangle (left, top, right, bottom). */
data class FloatRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** A text layout result proxy: a is the layout; boxes are fixed-width cells. */
class TextLayoutResultProxy(@JvmField val a: Layout) {
    class Layout(@JvmField val a: Input, @JvmField val charWidth: Float, @JvmField val lineHeight: Float) {
        fun b(offset: Int): FloatRect = FloatRect(offset * charWidth, 0f, (offset + 1) * charWidth, lineHeight)
    }

    class Input(@JvmField val a: Text)

    class Text(@JvmField val l: String)
}

/** Offset mapping between the original and the shown text. */
fun interface OffsetMapping {
    fun d(offset: Int): Int
}

/** Size of default text for the settings: width 0, height one line (packed width high, height low). */
object DefaultTextSize {
    @JvmStatic
    fun b(fontSize: Float, density: Float, fontScale: Float): Long {
        val height = ceil(fontSize * density * fontScale).toLong()
        return height and 0xffffffffL
    }
}

/** Bring-into-view requester: records the rects it is asked to show. */
class BringIntoViewRequester {
    @JvmField val requested: ArrayList<FloatRect> = ArrayList()

    fun a(rect: FloatRect, continuation: Continuation<Any?>): Any? {
        requested.add(rect)
        return Unit
    }
}
