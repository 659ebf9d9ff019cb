package unnamed

/** Where a screen shows a short message to the user (its snackbar host). */
fun interface MessageHost {
    suspend fun showMessage(message: String)
}
