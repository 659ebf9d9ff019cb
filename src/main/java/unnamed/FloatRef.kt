package unnamed

/** kotlin's Ref.FloatRef with its element also reachable as value (the name the Java callers use). */
class FloatRef : java.io.Serializable {
    @JvmField
    var value: Float = 0.0f

    var element: Float
        get() = value
        set(element) {
            value = element
        }

    override fun toString(): String = value.toString()
}
