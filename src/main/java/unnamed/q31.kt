package unnamed

/** kotlin's Function4. */
interface q31 : Function4<Any?, Any?, Any?, Any?, Any?>
