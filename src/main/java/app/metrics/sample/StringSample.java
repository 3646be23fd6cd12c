/*
 * Sample holding a single string, serialized as just the base {"t": time, "v": value} object with
 * no extra keys.
 */
package app.metrics.sample;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringSample extends Sample {

    public final String value;

    public StringSample(String value) {
        this.value = value;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        return this.wrapValue(value);
    }
}
