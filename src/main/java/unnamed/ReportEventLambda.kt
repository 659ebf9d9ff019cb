package unnamed

import com.draneren.app.data.api.RustBridge

/**
 * Sends an event report (reportPlayback: id as position, key as session, code as video id, detail)
 * on the caller's dispatcher; a failure is the failed Result.
 */
class ReportEventLambda(
    private val id: Long,
    private val key: String,
    private val code: Int,
    private val detail: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?
) : suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> =
        runCatching { RustBridge.INSTANCE.reportPlayback(id, 0L, key, code, detail, 0) }
}
