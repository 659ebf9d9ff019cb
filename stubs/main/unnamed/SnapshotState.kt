package unnamed

// Stand-in for Compose's snapshot mutable state under this name (same as ComposeMutableState).
interface SnapshotState : MutableState
