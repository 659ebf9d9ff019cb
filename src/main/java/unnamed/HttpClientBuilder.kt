package unnamed

/** OkHttp's client builder, under the name UpdateService uses. */
typealias HttpClientBuilder = okhttp3.OkHttpClient.Builder
