package unnamed

// Stand-in for Compose's MutableState under its long name (same as ComposeMutableState).
interface MutableState : ComposeMutableState
