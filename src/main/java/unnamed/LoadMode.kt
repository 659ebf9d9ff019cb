package unnamed

/** How a browse load treats the shown list: start over, refresh in place, or append the next page. */
enum class LoadMode { INITIAL, REFRESH, MORE }
