package unnamed

/** The playlist index a player screen opens at. */
const val INITIAL_INDEX = 0
