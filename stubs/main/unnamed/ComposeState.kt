package unnamed

// Stand-in for Compose's State (a readable snapshot state); it is the real androidx.compose.runtime.State.
interface ComposeState : androidx.compose.runtime.State<Any?>
