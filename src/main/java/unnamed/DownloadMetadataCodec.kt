package unnamed

import kotlinx.serialization.json.Json

/** The JSON format of download metadata. */
object DownloadMetadataCodec {
    @JvmField
    val json = Json { ignoreUnknownKeys = true }
}
