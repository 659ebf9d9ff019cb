package unnamed

import com.draneren.app.data.api.RustBridge

/** Sends a problem report about a video (reportVideo); failures reach the caller as ApiException. */
class ReportBugLambda(
    private val videoId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    private val message: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        RemoteApiCall(0).callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.reportVideo(videoId, message, "")) }
}
