package unnamed

/** The resolution report call of CoroutineTask kind 4: reportResolution(sourceId, resolution) on IO. */
class ResolutionReporter {
    fun d(sourceId: Int, resolution: Int, completion: Continuation): Any? =
        CoroutineBuilders.withContext(TaskDispatcher.INSTANCE, ResolutionReportContinuation(sourceId, completion, resolution), completion)

    companion object {
        @JvmField val a = ResolutionReporter()
    }
}
