package unnamed

/** A failed backend call, with the native or parse failure as its cause. */
class ApiException(message: String, cause: Throwable? = null) : Exception(message, cause)
