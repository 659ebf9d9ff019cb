package unnamed

import okhttp3.Call
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import java.io.InputStream

/** The APK download's HTTP calls, handed on to OkHttp: buildRequest builds the request from a p3 builder. */
fun buildRequest(builder: p3): Request = Request.Builder().url(builder.url!!).headers((builder.m as Headers.Builder).build()).build()

/** A call of client with request; e() executes it. */
fun yq2(client: HttpClient, request: Request): Call = client.newCall(request)

fun Call.e(): Response = execute()

val Response.q: ResponseBody? get() = body
val Response.z: Boolean get() = isSuccessful
val Response.n: Int get() = code

fun ResponseBody.b(): Long = contentLength()
fun ResponseBody.z(): BufferedSource = source()
fun BufferedSource.G(): InputStream = inputStream()
