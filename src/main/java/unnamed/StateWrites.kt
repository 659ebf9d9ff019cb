package unnamed

/** Kotlin callers' setValue(v) on the app's MutableState, as Java callers write it. */
fun MutableState.setValue(value: Any?) {
    this.value = value
}
