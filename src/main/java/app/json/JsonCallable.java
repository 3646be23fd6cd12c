/*
 * Functional interface for code that produces a value and may throw JSONException.
 */
package app.json;

import org.json.JSONException;

@FunctionalInterface
public interface JsonCallable<T> {

    T call() throws JSONException;
}
