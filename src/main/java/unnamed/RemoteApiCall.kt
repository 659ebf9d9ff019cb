/*
 * Runs one background action chosen by kind. Kinds 0 to 5 call RustBridge and parse the result
 * with AppVersionHelper.scope inside callApi. Kinds 6, 8 and 9 run a job or store a value and
 * return Unit, while kind 7 returns whether id is positive. Kind 10 fires the playback timeout
 * once, and any other kind polls the player without end.
 */
package unnamed

import android.util.Log

import com.draneren.app.data.api.RustBridge

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

/**
 * 所有 Rust 调用走同一处 try/catch:异常统一变成 ApiException(取消异常原样抛出)。
 */
class RemoteApiCall(val kind: Int, val id: Int = 0) {

    /** 按 [kind] 执行对应的调用。 */
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.addFavorite(id)) }
            1 -> return callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.checkVersion(id)) }
            2 -> return callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.deleteHistory(id)) }
            3 -> return callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.getVideoDetail(id)) }
            4 -> return callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.removeFavorite(id)) }
            5 -> return callApi { AppVersionHelper.scope.parse(RustBridge.INSTANCE.resolvePlay(id)) }
            6 -> StartupJob.run()
            7 -> return id > 0
            8 -> RustBridge.INSTANCE.setSkippedVersion(id)
            9 -> SyncJob.run()
            10 -> {
                delay(15000L)
                // The flag is checked and set before the action runs, so after 15 seconds the
                // action fires only if nothing has set the flag already.
                if (!PlaybackController.timeoutFired) {
                    PlaybackController.timeoutFired = true
                    PlaybackController.timeoutAction?.execute()
                }
            }
            else -> while (true) {
                // 定时同步播放进度与时长
                val player = PlaybackController.player
                if (player != null) {
                    PlaybackController.positionState.value = player.currentPosition
                    PlaybackController.durationState.value = player.duration
                }
                // The states update about every 400 ms, so they can trail the player by that much.
                delay(400L)
            }
        }
        return Unit
    }

    /** 同步版本:跑 Rust 调用并解析,失败时映射成 ApiException。 */
    inline fun <T> callApi(block: () -> T): T =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            throw e
        } catch (e: Throwable) {
            Log.w("ApiClient", "API call failed", e)
            // A null message becomes "request failed", and the original throwable is kept as the
            // cause.
            throw ApiException(e.message ?: "request failed", e)
        }

    companion object {
        /** One page of the browse list (getVideos). */
        suspend fun fetch(page: Int, pageSize: Int, categoryId: Int, area: String?, year: Int, sort: String): VideoPage =
            VideoRepository.fetchVideos(page, pageSize, categoryId, area, year, sort)
    }
}
