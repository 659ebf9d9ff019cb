package unnamed

/** kotlin's KotlinNothingValueException (internal there): thrown where a Nothing-returning call came back. */
class NothingValueException : RuntimeException()
