// Stand-in for androidx.lifecycle.Lifecycle.Event: each event with the state it leads to.
package unnamed

enum class xq1(val target: yq1) {
    ON_CREATE(yq1.CREATED),
    ON_START(yq1.STARTED),
    ON_RESUME(yq1.RESUMED),
    ON_PAUSE(yq1.STARTED),
    ON_STOP(yq1.CREATED),
    ON_DESTROY(yq1.DESTROYED),
}
