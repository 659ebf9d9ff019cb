/*
 * Exposes kotlinx JSON element casts and integer reads as static calls that Java code can use.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** kotlinx.serialization.json's JsonElement accessors: f jsonObject, e jsonArray, g jsonPrimitive, c int, d intOrNull. */
object JsonElementAccessors {
    /**
     * Throws IllegalArgumentException when the element is not an object; e and g throw the same
     * way for an array and a primitive.
     */
    @JvmStatic
    fun f(element: JsonElement): JsonObject = element.jsonObject

    @JvmStatic
    fun e(element: JsonElement): JsonArray = element.jsonArray

    @JvmStatic
    fun g(element: JsonElement): JsonPrimitive = element.jsonPrimitive

    /**
     * Throws when the content is not an integer, such as "abc"; d returns null in that case.
     */
    @JvmStatic
    fun c(primitive: JsonPrimitive): Int = primitive.int

    @JvmStatic
    fun d(primitive: JsonPrimitive): Int? = primitive.intOrNull
}

/** JsonPrimitive.content. */
fun JsonPrimitive.a(): String = content
