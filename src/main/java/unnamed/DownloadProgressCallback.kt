package unnamed

/** Download progress callback (kind 1): writes done / total into a float state, 0 while the total is unknown. */
class DownloadProgressCallback(@JvmField val progress: AnimatableFloat, @JvmField val kind: Int) : TwoArgFunction {
    override fun g(o: Any?, o1: Any?): Any? {
        val done = (o as Number).toLong()
        val total = (o1 as Number).toLong()
        progress.h(if (total > 0L) done.toFloat() / total else 0.0f)
        return Unit
    }
}
