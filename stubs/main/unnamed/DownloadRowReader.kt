package unnamed

import android.database.Cursor
import android.net.Uri

// Stand-in for Media3's download index row reader: the download at the cursor's current row.
object DownloadRowReader {
    @JvmStatic
    fun read(cursor: Cursor): ItemEntry {
        // Only id, URI, MIME type and data come back, whereas Media3 also restores stream keys,
        // key set id and cache key.
        val request = DownloadRequest(
            cursor.getString(cursor.getColumnIndexOrThrow("id")),
            Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow("uri"))),
            cursor.getString(cursor.getColumnIndexOrThrow("mime_type")),
            emptyList(),
            null,
            null,
            cursor.getBlob(cursor.getColumnIndexOrThrow("data")),
            null,
            null,
        )
        return ItemEntry(
            request,
            cursor.getInt(cursor.getColumnIndexOrThrow("state")),
            cursor.getLong(cursor.getColumnIndexOrThrow("start_time_ms")),
            cursor.getLong(cursor.getColumnIndexOrThrow("update_time_ms")),
            cursor.getLong(cursor.getColumnIndexOrThrow("content_length")),
            cursor.getInt(cursor.getColumnIndexOrThrow("failure_reason")),
            cursor.getLong(cursor.getColumnIndexOrThrow("bytes_downloaded")),
        )
    }
}
