package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

// Stand-in for Media3's DownloadRequest: one download's id, URI and app data, sent to the service as a Parcelable.
class DownloadRequest(
    @JvmField val id: String,
    @JvmField val uri: Uri,
    @JvmField val mimeType: String?,
    @JvmField val streamKeys: List<Any?>,
    @JvmField val keySetId: ByteArray?,
    @JvmField val customCacheKey: String?,
    @JvmField val data: ByteArray?,
    @JvmField val byteRange: Any?,
    @JvmField val extra: Any?,
) : Parcelable {
    /** CacheSpeedSampler's name for the id. */
    val key: String get() = id

    override fun describeContents(): Int = 0

    /**
     * Stream keys, byte range and extra are not written, so a request read back has none, whereas
     * Media3 parcels the stream keys.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri.toString())
        dest.writeString(mimeType)
        dest.writeByteArray(keySetId)
        dest.writeString(customCacheKey)
        dest.writeByteArray(data)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadRequest> {
            override fun createFromParcel(source: Parcel): DownloadRequest = DownloadRequest(
                source.readString()!!, Uri.parse(source.readString()), source.readString(), emptyList(),
                source.createByteArray(), source.readString(), source.createByteArray(), null, null,
            )

            override fun newArray(size: Int): Array<DownloadRequest?> = arrayOfNulls(size)
        }
    }
}
