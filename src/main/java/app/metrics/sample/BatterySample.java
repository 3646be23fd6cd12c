/*
 * Battery reading serialized as the shared {"t", "v"} object, with the charge level as "v" and an
 * added "plugged" boolean key.
 */
package app.metrics.sample;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatterySample extends Sample {

    public final float level;
    public final boolean plugged;

    public BatterySample(float level, boolean plugged) {
        this.level = level;
        this.plugged = plugged;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = this.wrapValue(level);
        jsonObject.put("plugged", plugged);
        return jsonObject;
    }
}
