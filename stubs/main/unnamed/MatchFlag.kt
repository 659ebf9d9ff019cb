// Stand-in for dropWhile's flag: set once a value fails the predicate.
package unnamed

class MatchFlag {
    @JvmField var matched: Boolean = false
}
