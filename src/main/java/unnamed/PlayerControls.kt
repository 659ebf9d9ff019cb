package unnamed

/** The player's control bar: whether it takes input and the position its seek bar shows (ms). */
class PlayerControls {
    var enabled = true
    var position = 0L
}
