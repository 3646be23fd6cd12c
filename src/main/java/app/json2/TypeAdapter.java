/*
 * Base contract for converting values of type T to and from JSON streams, with one method for each
 * direction.
 */
package app.json2;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class TypeAdapter<T> {
    public abstract void write(JsonWriter out, T value) throws IOException;
    public abstract T read(JsonReader in) throws MalformedURLException, UnknownHostException;
}
