package unnamed

// Stand-in for Compose's mutable value state under this name (same as x32).
interface ValueState : MutableState
