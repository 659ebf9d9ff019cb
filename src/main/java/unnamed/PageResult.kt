package unnamed

/** One page of a paged list; fewer items than the page size means the end. */
open class PageResult(open val items: List<Any?>)
