package unnamed

// Stand-in for Compose's mutable value state under this name (same as ComposeMutableState).
interface ValueState : MutableState
