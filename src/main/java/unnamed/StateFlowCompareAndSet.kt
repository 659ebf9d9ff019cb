package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow.compareAndSet under its short name. */
fun <T> MutableStateFlow<T>.h(expect: T, update: T): Boolean = compareAndSet(expect, update)
