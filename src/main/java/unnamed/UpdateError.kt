package unnamed

/** checkForUpdate's result when the check failed; message is shown to the user. */
class UpdateError(@JvmField val message: String)
