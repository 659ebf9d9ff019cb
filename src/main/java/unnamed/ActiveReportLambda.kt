package unnamed

import com.draneren.app.data.api.RustBridge

/** Reports the user active (reportActive) on the caller's dispatcher; a failure is the failed Result. */
class ActiveReportLambda(
    private val userId: Int,
    private val silent: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?
) : suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> =
        runCatching { RustBridge.INSTANCE.reportActive(userId, silent) }
}
