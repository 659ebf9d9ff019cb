// Stand-in for a drawing step of the image pipeline: draws into a target and tells it when it is done.
package unnamed

interface DrawScope

interface DrawOptions

interface DrawState

interface DrawConfig

/** Where a drawer draws; finish marks the drawing complete. */
open class DrawTarget {
    var isFinished: Boolean = false
        private set

    open fun finish() {
        isFinished = true
    }
}

abstract class DrawerBase(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int) {
    abstract fun draw(drawScope: DrawScope, drawOptions: DrawOptions, drawTarget: DrawTarget, drawState: DrawState, drawConfig: DrawConfig)
}
