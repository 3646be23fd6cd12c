/*
 * Holds a locale setup: a localized flag, the current locale and a list of available locales. The
 * class reads it from a JSONObject and writes it into a JSONObject supplied by the caller.
 */
package app.core4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleSettings implements Serializable {

    public boolean localized = false;
    public String currentLocale;
    public List locales;

    /**
     * Builds a new list and only then assigns it, so if an element throws, the old list stays in
     * place.
     */
    public final void parseLocales(JSONArray json) throws JSONException {
        List<String> parsed = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            parsed.add(json.getString(i));
        }
        locales = parsed;
    }

    public final void fromJson(JSONObject json) throws JSONException {
        localized = json.optBoolean("localized", false);
        // optString returns an empty string when the key is absent, so after parsing currentLocale
        // is never null, and toJson will then write current_locale as "".
        currentLocale = json.optString("current_locale");
        // Without a locales key, the previous list, or null, is kept.
        if (json.has("locales")) {
            parseLocales(json.getJSONArray("locales"));
        }
    }

    public final void toJson(JSONObject json) throws JSONException {
        json.put("localized", localized);
        if (locales != null) {
            json.put("locales", new JSONArray(locales));
        }
        if (currentLocale != null) {
            json.put("current_locale", currentLocale);
        }
    }
}
