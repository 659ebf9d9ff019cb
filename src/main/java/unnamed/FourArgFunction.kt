package unnamed

/** kotlin's Function4. */
interface FourArgFunction : Function4<Any?, Any?, Any?, Any?, Any?>
