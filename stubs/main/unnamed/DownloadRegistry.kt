/*
 * Unlike Media3's DownloadManager, which writes into a cache, this stub fetches each URI whole
 * over OkHttp into a plain file and keeps progress in its own SQLite table.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

// Stand-in for Media3's download manager singleton, its SQLite download index and its downloader.
class DownloadRegistry private constructor() {
    private var manager: Manager? = null

    /** The manager of the application the context belongs to. */
    @Synchronized
    fun manager(context: Context): Manager {
        val app = context.applicationContext
        return manager?.takeIf { it.context === app } ?: Manager(app).also { manager = it }
    }

    /** The manager; its items are the current (queued or running) downloads with live progress. */
    fun snapshot(context: Context): Manager = manager(context)

    /** The download index: one row per download (id, URI, data, state, bytes). */
    class Index(context: Context) : SQLiteOpenHelper(context, "downloads.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE downloads (id TEXT PRIMARY KEY NOT NULL, uri TEXT NOT NULL, mime_type TEXT, data BLOB, " +
                    "state INTEGER NOT NULL, start_time_ms INTEGER NOT NULL, update_time_ms INTEGER NOT NULL, " +
                    "content_length INTEGER NOT NULL, bytes_downloaded INTEGER NOT NULL, failure_reason INTEGER NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        /** Rows in the given states (all rows when none is given), oldest first. */
        fun query(vararg states: Int): DownloadRows {
            val selection = if (states.isEmpty()) null else states.joinToString(",", "state IN (", ")") { "?" }
            val args = states.map { it.toString() }.toTypedArray()
            return DownloadRows(readableDatabase.query("downloads", null, selection, args, null, null, "start_time_ms ASC"))
        }

        fun get(id: String): ItemEntry? =
            DownloadRows(readableDatabase.query("downloads", null, "id = ?", arrayOf(id), null, null, null)).use {
                if (it.cursor.moveToFirst()) DownloadRowReader.read(it.cursor) else null
            }

        fun put(download: ItemEntry) {
            val values = ContentValues()
            values.put("id", download.request.id)
            values.put("uri", download.request.uri.toString())
            values.put("mime_type", download.request.mimeType)
            values.put("data", download.request.data)
            values.put("state", download.status)
            values.put("start_time_ms", download.startTimeMs)
            values.put("update_time_ms", download.updateTimeMs)
            values.put("content_length", download.contentLength)
            values.put("bytes_downloaded", download.progress.bytes)
            values.put("failure_reason", download.failureReason)
            writableDatabase.insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    class Manager(@JvmField val context: Context) {
        @JvmField
        val index = Index(context)

        private val current = LinkedHashMap<String, ItemEntry>()
        private val executor = Executors.newFixedThreadPool(3) { runnable -> Thread(runnable, "downloads").apply { isDaemon = true } }
        private val client = OkHttpClient()

        val items: List<ItemEntry>
            get() = synchronized(current) { current.values.toList() }

        /** Where a download's bytes go in the app's files. */
        fun fileFor(id: String): File = File(File(context.filesDir, "downloads"), id.replace(':', '_'))

        /** Queues the request unless it already completed; it then downloads in the background. */
        fun addDownload(request: DownloadRequest) {
            val stored = index.get(request.id)
            // Media3 queues a completed download again when it is added again, but this stub
            // ignores the request.
            if (stored != null && stored.status == 3) return
            val now = System.currentTimeMillis()
            publish(ItemEntry(request, 0, stored?.startTimeMs ?: now, now, -1L, 0, 0L), true)
            executor.execute { download(request, stored?.startTimeMs ?: now) }
        }

        private fun publish(download: ItemEntry, store: Boolean) {
            synchronized(current) {
                if (download.status == 0 || download.status == 2) current[download.request.id] = download
                else current.remove(download.request.id)
            }
            if (store) index.put(download)
        }

        private fun download(request: DownloadRequest, startTimeMs: Long) {
            val file = fileFor(request.id)
            var bytes = 0L
            var length = -1L
            try {
                file.parentFile?.mkdirs()
                client.newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                    length = body.contentLength()
                    publish(ItemEntry(request, 2, startTimeMs, System.currentTimeMillis(), length, 0, 0L), true)
                    var stored = 0L
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                bytes += read
                                // The row is rewritten every 256 KB; the in-memory item on every read.
                                val store = bytes - stored >= 262144L
                                if (store) stored = bytes
                                publish(ItemEntry(request, 2, startTimeMs, System.currentTimeMillis(), length, 0, bytes), store)
                            }
                        }
                    }
                }
                publish(ItemEntry(request, 3, startTimeMs, System.currentTimeMillis(), bytes, 0, bytes), true)
            } catch (e: Exception) {
                Log.w("DownloadRegistry", "Download ${request.id} failed: $e")
                publish(ItemEntry(request, 4, startTimeMs, System.currentTimeMillis(), length, 1, bytes), true)
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DownloadRegistry()
    }
}
