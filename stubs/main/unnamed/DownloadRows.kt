package unnamed

import android.database.Cursor
import java.io.Closeable

// Stand-in for Media3's DownloadCursor: rows of the download index; DownloadRowReader reads the current one.
class DownloadRows(@JvmField val cursor: Cursor) : Closeable {
    override fun close() {
        cursor.close()
    }
}
