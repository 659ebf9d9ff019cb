package unnamed

/** ApiCallWrapper kind 4: getHomeData, parsed. */
typealias HomeJsonTask = ApiCallWrapper
