package unnamed

/** An event about one list item, named by its key. */
class ItemEvent(val key: Any?)
