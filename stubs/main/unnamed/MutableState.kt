package unnamed

// Stand-in for Compose's MutableState under its long name (same as x32).
interface MutableState : x32
