// Stand-in for a Compose node that follows press interactions (isPressed).
package unnamed

open class PressStateNode : ModifierNodeBase() {
    @JvmField var isPressed: Boolean = false
}
