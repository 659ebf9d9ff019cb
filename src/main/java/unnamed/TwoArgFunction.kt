package unnamed

/** kotlin's Function2 with g for invoke. */
interface TwoArgFunction : Function2<Any?, Any?, Any?> {
    fun g(o: Any?, o1: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = g(p1, p2)
}
