package unnamed

/** Holder of the local video engine (a) that casting pauses. */
object jw3 {
    val a: VideoEngine?
        get() = PlayerController.player
}
