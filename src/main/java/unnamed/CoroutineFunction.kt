package unnamed

/** kotlin's Function2 (a suspend lambda's invoke(receiver, continuation)). */
interface CoroutineFunction : Function2<Any?, Any?, Any?>
