/*
 * Reports one event through AppVersionHelper.reportEvent, passing kind widened to Long.
 */
package unnamed

class SaveTask (
    val kind: Int,
    val key: String,
    val count: Int,
    val tag: String
) {
    suspend fun save() {
        // 上报失败时忽略,不影响主流程
        runCatching { AppVersionHelper.reportEvent(kind.toLong(), key, count, tag) }
    }
}
