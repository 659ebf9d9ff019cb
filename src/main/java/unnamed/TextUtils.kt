package unnamed

import java.nio.charset.Charset

/** kotlin's Charsets.UTF_8 under the names the Java files use. */
object TextCharsets {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}

object TextCodec {
    @JvmField
    val DEFAULT_CHARSET: Charset = Charsets.UTF_8
}

/** kotlin's CharSequence.isBlank (null counts as blank: isNullOrBlank). */
object TextChecks {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}

/** kotlin's String.toIntOrNull. */
object StringUtils {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

/** kotlin's Array.joinToString; mask 62 leaves only the separator given, "," here. */
object ArrayText {
    @JvmStatic
    fun joinToString(mask: Int, array: Array<out Any?>): String = array.joinToString(if (mask and 1 != 0) ", " else ",")
}

/** kotlin's Iterable.joinToString(separator, prefix, postfix, limit) with defaults by mask. */
object CollectionText {
    @JvmStatic
    fun joinToString(iterable: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, limit: Any?, mask: Int): String =
        iterable.joinToString(
            separator = if (mask and 1 != 0 || separator == null) ", " else separator,
            prefix = if (mask and 2 != 0 || prefix == null) "" else prefix,
            postfix = if (mask and 4 != 0 || postfix == null) "" else postfix,
        )
}
