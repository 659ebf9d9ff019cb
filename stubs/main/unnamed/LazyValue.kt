package unnamed

// Stand-in for the image pipeline's lazy value: built by its initializer on first use.
class LazyValue(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}
