package unnamed

/** kotlin's Result.throwOnFailure under another name. */
object ResultChecks {
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultUtils.throwOnFailure(result)
}
