package unnamed

/** kotlin's Function0, also called as run. */
interface VoidAction : Function0<Any?> {
    fun run(): Any? = invoke()
}
