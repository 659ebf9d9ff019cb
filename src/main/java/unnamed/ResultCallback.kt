package unnamed

/** kotlin's Function1, called as invoke, run and onResult; an implementation overrides invoke or run. */
interface ResultCallback : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = run(p1)

    fun run(value: Any?): Any? = invoke(value)

    fun onResult(value: Any?): Any? = invoke(value)
}
