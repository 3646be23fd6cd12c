/*
 * Holds one condition as three strings (key, operator, value) and converts it to and from JSON
 * text. The static helpers turn a JSON array into a list of conditions and back. Each element
 * passes through its string form: parsing calls fromJson on every object, and writing re-parses
 * each toJson result into a JSONObject. The class is Serializable and Cacheable, so a condition
 * can be stored as text or as a Java object.
 */
package app.core4;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.instabug.library.internal.storage.cache.Cacheable;

public final class Condition implements Cacheable, Serializable {

    public String key;
    public String operator;
    public String value;

    /**
     * Each element must be a JSON object or getJSONObject throws. An empty array gives an empty
     * list. The list is raw, and every element is a Condition.
     */
    public static ArrayList fromJsonArray(JSONArray json) throws JSONException {
        ArrayList parsed = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            Condition condition = new Condition();
            condition.fromJson(json.getJSONObject(i).toString());
            parsed.add(condition);
        }
        return parsed;
    }

    /**
     * A null list gives an empty array rather than an error. Every element is cast to Condition,
     * so any other type throws ClassCastException.
     */
    public static JSONArray toJsonArray(ArrayList conditions) throws JSONException {
        JSONArray json = new JSONArray();
        if (conditions != null) {
            for (int i = 0; i < conditions.size(); i++) {
                JSONObject conditionJson = new JSONObject(((Condition) conditions.get(i)).toJson());
                json.put(conditionJson);
            }
        }
        return json;
    }



    @Override
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put drops a key whose value is null, so a field that was never set is left
        // out of the output instead of being written as null.
        json.put("key", this.key).put("value", this.value).put("operator", this.operator);
        return json.toString();
    }



    @Override
    public final void fromJson(String str) throws JSONException {
        // A missing key leaves that field as it was, so calling this on a used instance can mix
        // old and new values.
        JSONObject json = new JSONObject(str);
        if (json.has("key")) {
            this.key = json.getString("key");
        }
        if (json.has("value")) {
            this.value = json.getString("value");
        }
        if (json.has("operator")) {
            this.operator = json.getString("operator");
        }
    }


    /**
     * Produces "(key: k) op (value: v)".
     */
    @Override
    public final String toString() {
        // A field that was never set is appended as the text "null".
        StringBuilder sb = new StringBuilder("(key: ");
        sb.append(this.key);
        sb.append(") ");
        sb.append(this.operator);
        sb.append(" (value: ");
        return sb.append(this.value).append(")").toString();
    }

}
