package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The app's one JSON parser (AppVersionHelper.scope): built on first use from the configurer it is
 * given, which sets the flags on a FlagHolder.
 */
class JsonParser(private val configure: ResultCallback) {

    val json: Json by lazy {
        val flags = FlagHolder()
        configure.invoke(flags)
        Json { ignoreUnknownKeys = flags.enabled }
    }

    fun parse(text: String): JsonElement = json.parseToJsonElement(text)

    /** Decodes an already parsed element (decodeFromJsonElement). */
    fun <T> a(element: JsonElement, deserializer: DeserializationStrategy<T>): T =
        json.decodeFromJsonElement(deserializer, element)
}
