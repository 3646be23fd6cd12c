/*
 * Counter reading with an optional running total, converted to and from JSON objects keyed "t",
 * "v" and "total". fromJsonArray rebuilds a queue of samples from an array of such objects, and
 * toJson writes one back.
 */
package app.metrics.sample;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CounterSample extends Sample {

    public final long value;
    public long total;

    public CounterSample(long value) {

        this.value = value;
    }

    public static ConcurrentLinkedQueue fromJsonArray(JSONArray array) throws JSONException {
        ConcurrentLinkedQueue samples = new ConcurrentLinkedQueue();

        for(int i = 0; i < array.length(); ++i) {
            JSONObject jsonVal = array.getJSONObject(i);

            CounterSample sample = new CounterSample(jsonVal.getLong("v"));

            // A missing "total" leaves the field at its default 0, which toJson then omits again.
            if (jsonVal.has("total")) {
                sample.total = jsonVal.getLong("total");
            }

            sample.time = jsonVal.getDouble("t");
            samples.add(sample);
        }

        return samples;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = this.wrapValue(value);
        // Zero or negative totals are not written: value 5 with total 0 gives only "t" and "v".
        if (total > 0) {
            jsonObject.put("total", total);
        }
        return jsonObject;
    }

    public CounterSample(long value, long total) {

        this.value = value;
        this.total = total;
    }
}
