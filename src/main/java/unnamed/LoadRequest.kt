package unnamed

/** Asks for the item with a key to be loaded: hands the key to the loader it was made with. */
class LoadRequest(private val loader: (Any?) -> Unit) {
    fun submit(key: Any?) {
        loader(key)
    }
}
