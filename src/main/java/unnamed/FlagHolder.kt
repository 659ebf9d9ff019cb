package unnamed

/** The settings a JSON configurer (MultiActionFunction 7 / 28) switches on: enabled = ignore unknown keys. */
class FlagHolder {
    @JvmField
    var enabled: Boolean = false
}
