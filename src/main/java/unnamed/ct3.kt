package unnamed

/** kotlin's Unit: a is Unit itself. */
object ct3 {
    @JvmField
    val a: Unit = Unit
}
