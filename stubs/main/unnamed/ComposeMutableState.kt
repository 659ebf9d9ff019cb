package unnamed

// Stand-in for Compose's MutableState; it is the real androidx.compose.runtime.MutableState.
interface ComposeMutableState : ComposeState, androidx.compose.runtime.MutableState<Any?>
