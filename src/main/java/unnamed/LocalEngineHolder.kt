package unnamed

/** Holder of the local video engine (a) that casting pauses. */
object LocalEngineHolder {
    val a: VideoEngine?
        get() = PlayerController.player
}
