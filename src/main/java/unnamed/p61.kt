package unnamed

/** OkHttp's header builder. */
typealias p61 = okhttp3.Headers.Builder
