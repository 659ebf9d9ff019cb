package unnamed

// Stand-in for Compose's snapshot mutable state under this name (same as x32).
interface SnapshotState : MutableState
