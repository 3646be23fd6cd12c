/*
 * Converts a typed source value into a JsonNode using a context.
 */
package app.json2;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    JsonNode serialize(T src, Type typeOfSrc, SerializationContext context);
}
