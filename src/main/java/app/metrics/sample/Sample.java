/*
 * Base for timestamped metric samples: subclasses implement toJson, starting from wrapValue's
 * {"t": time, "v": value} object and adding their own keys.
 */
package app.metrics.sample;

import android.annotation.SuppressLint;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Sample implements Serializable {

    public double time;

    public final @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE") JSONObject wrapValue(Object v) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("t", time);
        j.put("v", v);
        return j;
    }

    public abstract JSONObject toJson() throws JSONException;
}
