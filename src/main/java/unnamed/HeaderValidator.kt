/*
 * Validates header names and values, throwing IllegalArgumentException at the first bad character
 * with its code and index, and adds headers to an OkHttp builder.
 */
package unnamed

import okhttp3.Headers

/** Header name and value checks, and adding a checked header (OkHttp's Headers rules). */
object HeaderValidator {
    @JvmStatic
    fun d(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for ((index, c) in name.withIndex()) {
            // Only visible ASCII is accepted, so a space fails in a name.
            require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} at $index in header name: $name" }
        }
    }

    @JvmStatic
    fun e(value: String, name: String) {
        for ((index, c) in value.withIndex()) {
            // Values also accept space and tab.
            require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} at $index in $name value" }
        }
    }

    @JvmStatic
    fun b(headers: Headers.Builder, name: String, value: String) {
        headers.add(name, value)
    }
}
