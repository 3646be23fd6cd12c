/*
 * Declares one conversion of an object to an int.
 */
package app.json2;

public interface IntConvertible {
    int asInt();
}
