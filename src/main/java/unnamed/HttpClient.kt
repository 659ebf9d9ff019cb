package unnamed

/** The HTTP client of the update download: OkHttp's client and its builder. */
typealias HttpClient = okhttp3.OkHttpClient
