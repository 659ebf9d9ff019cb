package unnamed

/** kotlin's Function3 with f for invoke; an implementation overrides f or invoke. */
interface FlowCallback : Function3<Any?, Any?, Any?, Any?> {
    fun f(o: Any?, o1: Any?, o2: Any?): Any? = invoke(o, o1, o2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = f(p1, p2, p3)
}
