/*
 * Reads one numeric value from a JSON stream reader.
 */
package app.json2;

import jsonstream.JsonReader;

public interface NumberReader {
    Number readNumber(JsonReader in);
}
