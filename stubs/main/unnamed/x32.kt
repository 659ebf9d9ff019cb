package unnamed

// Stand-in for Compose's MutableState; it is the real androidx.compose.runtime.MutableState.
interface x32 : dc3, androidx.compose.runtime.MutableState<Any?>
