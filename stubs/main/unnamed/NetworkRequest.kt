// Stand-in for the image loader's network request / response, joined to OkHttp's Request / Response.
package unnamed

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class NetworkRequest(
    @JvmField val url: String,
    @JvmField val method: String = "GET",
    @JvmField val headers: Map<String, String> = emptyMap(),
    @JvmField val body: ByteArray? = null,
)

class NetworkResponse(
    @JvmField val code: Int,
    @JvmField val headers: Map<String, String>,
    @JvmField val body: ByteArray?,
)

typealias HttpResponse = okhttp3.Response

fun toHttpRequest(request: NetworkRequest): Request =
    Request.Builder()
        .url(request.url)
        .headers(request.headers.toHeaders())
        .method(request.method, request.body?.toRequestBody())
        .build()

fun toNetworkResponse(response: HttpResponse): NetworkResponse =
    NetworkResponse(response.code, response.headers.toMap(), response.body?.bytes())
