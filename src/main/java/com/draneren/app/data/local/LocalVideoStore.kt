package com.draneren.app.data.local

import android.content.Context
import com.draneren.app.data.model.Video
import com.draneren.app.data.model.VideoDetail
import com.draneren.app.data.source.SourceResult
import unnamed.AppVersionHelper
import java.io.File

/**
 * The videos kept on the device: one JSON file per video detail, under the app's files directory.
 * The directory is learned from the context handed in.
 */
object LocalVideoStore {

    @Volatile
    private var directory: File? = null

    fun attach(context: Context) {
        directory = File(context.applicationContext.filesDir, "video_detail")
    }

    fun save(videoId: Int, detail: VideoDetail) {
        val dir = directory ?: return
        dir.mkdirs()
        File(dir, "$videoId.json").writeText(AppVersionHelper.scope.json.encodeToString(VideoDetail.serializer(), detail))
    }

    fun load(videoId: Int): VideoDetail? {
        val file = File(directory ?: return null, "$videoId.json")
        if (!file.isFile) return null
        return runCatching { AppVersionHelper.scope.json.decodeFromString(VideoDetail.serializer(), file.readText()) }.getOrNull()
    }

    /** The kept videos, most recently saved first ("recent") or by title ("title"). */
    fun videos(sortOrder: String): List<Video> {
        val files = directory?.listFiles { file -> file.name.endsWith(".json") }.orEmpty()
        val kept = files.mapNotNull { file ->
            runCatching { file.lastModified() to AppVersionHelper.scope.json.decodeFromString(VideoDetail.serializer(), file.readText()).video }.getOrNull()
        }
        return if (sortOrder == "title") kept.map { it.second }.sortedBy { it.title }
        else kept.sortedByDescending { it.first }.map { it.second }
    }

    /** Removes a kept video; failed when it was not kept or could not be removed. */
    fun delete(videoId: Int): SourceResult<Unit> {
        val file = File(directory ?: return SourceResult.Error("no store"), "$videoId.json")
        return if (file.delete()) SourceResult.Success(Unit) else SourceResult.Error("not removed")
    }
}
