package unnamed

// Stand-in for Compose's State (a readable snapshot state); it is the real androidx.compose.runtime.State.
interface dc3 : androidx.compose.runtime.State<Any?>
