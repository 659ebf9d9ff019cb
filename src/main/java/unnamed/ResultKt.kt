package unnamed

/** kotlin's Result.throwOnFailure under another name. */
object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultUtils.throwOnFailure(result)
}
