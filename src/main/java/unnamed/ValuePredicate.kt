package unnamed

/** Kind 5: matches values equal to expected (the search history's move-to-top). */
class ValuePredicate(private val kind: Int, private val expected: Any?) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value == expected
}
