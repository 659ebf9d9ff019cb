// Stand-in for the image loader: its options (session), its memory cache (getSession()) and execute (load).
package unnamed

open class PlayerHolder(
    @JvmField val session: PlayerSession,
    private val memoryCache: TimeSession?,
    private val loader: suspend (ResultRequest) -> Outcome,
) {
    fun getSession(): TimeSession? = memoryCache

    suspend fun load(request: ResultRequest): Outcome = loader(request)
}
