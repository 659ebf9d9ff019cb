package unnamed

// Stand-in for Compose material's SnackbarHostState under this name (the one instance type of SnackbarHostState).
class PlayerState : SnackbarHostState()
