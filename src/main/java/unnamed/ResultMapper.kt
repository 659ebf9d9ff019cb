/*
 * Loads a request through the holder and wraps the outcome in a success item or an error item,
 * with the outcome itself kept as scale. For an error without a result, attrs is null.
 */
package unnamed

object ResultMapper {
    suspend fun mapResult(hr: PlayerHolder, n: ResultRequest): Any? {
        val oc = hr.load(n)
        return when (oc) {
            is SuccessOutcome -> SuccessItem(
                attrs = oc.result.toItemAttrs(n.target, 1),
                scale = oc
            )
            is ErrorOutcome -> ErrorItem(
                attrs = oc.result?.toItemAttrs(n.target, 1),
                scale = oc
            )
        }
    }
}
