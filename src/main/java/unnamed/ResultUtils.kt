package unnamed

/** throwOnFailure and the conversions between kotlin's Result and the plain value / FailureResult a body receives. */
object ResultUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is FailureResult) throw result.exception
    }

    /** The plain value of a success, or a FailureResult for a failure. */
    @JvmStatic
    fun raw(result: Result<Any?>): Any? {
        val exception = result.exceptionOrNull()
        return if (exception != null) FailureResult(exception) else result.getOrNull()
    }

    /** The Result a completion is resumed with: a FailureResult fails it, anything else succeeds with it. */
    @JvmStatic
    fun box(value: Any?): Result<Any?> =
        if (value is FailureResult) Result.failure(value.exception) else Result.success(value)

    /** A runCatching outcome as a Result object (for Java callers): a Result stays itself. */
    @JvmStatic
    fun boxed(value: Any?): Any = ResultBox(value)

    @JvmStatic
    fun failure(exception: Throwable): Any = Result.failure<Any?>(exception)
}

/** kotlin's Result.failure(exception). */
fun ResultFailure(exception: Throwable): Result<Nothing> = Result.failure(exception)

/** kotlin's Result of a runCatching outcome (a value, or a failure from ResultFailure / FailureResult). */
@Suppress("UNCHECKED_CAST")
fun ResultBox(value: Any?): Result<Any?> = if (value is Result<*>) value as Result<Any?> else ResultUtils.box(value)
