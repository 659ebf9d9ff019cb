package unnamed

/** A playback position in ms, as the controls are told to show it. */
class PlaybackPosition(var position: Long)
