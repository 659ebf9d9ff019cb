package unnamed

/**
 * The failure object a resumed body receives in place of a value (kotlin's Result.Failure under
 * another name); every throwOnFailure name throws its exception.
 */
class FailureResult(@JvmField val exception: Throwable) : java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is FailureResult && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
