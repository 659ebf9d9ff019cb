package unnamed

/** kotlin's Function1 with b for invoke. */
interface OneArgFunction : Function1<Any?, Any?> {
    fun b(o: Any?): Any?

    override fun invoke(p1: Any?): Any? = b(p1)
}
