package unnamed

/** An exhausted iterator's next(): throws NoSuchElementException. */
object IteratorErrors {
    @JvmStatic
    fun throwNoSuchElement(): Nothing = throw NoSuchElementException()
}
