package unnamed

/** Failure of the native core bridge itself (library missing, init refused). */
class BridgeException(message: String, cause: Throwable?) : RuntimeException(message, cause)
