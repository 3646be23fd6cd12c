/*
 * Builds a tree of named sections from JSON, where each object may hold a name, a description and
 * a "subs" array of nested objects. findSubsections picks one top-level entry by its "slug" and
 * returns that entry's parsed child sections.
 */
package app.reports;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.instabug.library.util.StringUtility;

public final class ReportSection {
    public String description;
    public String name;
    public List<ReportSection> subsections;

    public static ReportSection fromJson(JSONObject jSONObject) throws JSONException {
        ReportSection reportSection = new ReportSection();
        if (jSONObject.has("name")) {
            // Names are cut to 35 characters and descriptions to 75 through
            // StringUtility.ellipsize.
            reportSection.name = StringUtility.ellipsize(jSONObject.getString("name"), 35);
        }
        if (jSONObject.has("description")) {
            reportSection.description = StringUtility.ellipsize(jSONObject.getString("description"), 75);
        }
        // subsections is always a list, empty when "subs" is absent. Nested entries are parsed by
        // recursive calls, so nesting depth is bounded only by the stack.
        ArrayList<ReportSection> arrayList = new ArrayList<>();
        if (jSONObject.has("subs")) {
            JSONArray jSONArray = jSONObject.getJSONArray("subs");
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(fromJson(jSONArray.getJSONObject(i)));
            }
        }
        reportSection.subsections = arrayList;
        return reportSection;
    }

    /**
     * The array is scanned in order and the first element whose slug matches wins. The method
     * returns null when none matches, and getString throws JSONException for an element that has
     * no slug.
     */
    public static List<ReportSection> findSubsections(JSONArray jSONArray, String str) throws JSONException {
        for (int i = 0; i < jSONArray.length(); i++) {
            if (str.equals(jSONArray.getJSONObject(i).getString("slug"))) {
                return fromJson(jSONArray.getJSONObject(i)).subsections;
            }
        }
        return null;
    }
}
