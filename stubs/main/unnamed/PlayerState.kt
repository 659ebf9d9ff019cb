package unnamed

// Stand-in for Compose material's SnackbarHostState under this name (the one instance type of j83).
class PlayerState : j83()
