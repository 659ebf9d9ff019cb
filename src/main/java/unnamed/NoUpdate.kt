package unnamed

/** checkForUpdate's result when the installed version is the latest. */
object NoUpdate
