package unnamed

/** kotlin's Function0. */
interface y21 : Function0<Any?>
