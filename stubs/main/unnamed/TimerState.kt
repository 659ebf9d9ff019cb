// Stand-in for the state a derived flag is computed from: a readable source and a state.
package unnamed

class TimerState(@JvmField val source: Source, @JvmField val state: ComposeMutableState) {
    fun interface Source {
        fun read(): Any?
    }
}
