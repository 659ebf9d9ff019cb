package unnamed

/** checkForUpdate's result when the offered version was skipped, or a check is already running. */
object UpdateSkipped
