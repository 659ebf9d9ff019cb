package unnamed

/** The update prompt's task: what the dialog shows, and the update it installs. */
class DownloadTask(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val mandatory: Boolean,
    @JvmField val update: UpdateAvailable,
)
