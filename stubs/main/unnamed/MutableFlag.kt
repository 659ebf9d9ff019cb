// Stand-in for a boolean state written by a flow collector.
package unnamed

class MutableFlag(initial: Boolean = false) {
    @JvmField var value: Boolean = initial
}
