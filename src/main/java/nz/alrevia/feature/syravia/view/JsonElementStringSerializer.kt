/*
 * Lets a String field accept any JSON value by turning that value into its own JSON text.
 */
package nz.alrevia.feature.syravia.view

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A custom serializer which deserializes anything to a string.
 */
internal object JsonElementStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    /**
     * For example, {"code":1} becomes the string {"code":1}, and "oops" keeps its quotes.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return JsonPrimitive(element.toString())
    }
}
