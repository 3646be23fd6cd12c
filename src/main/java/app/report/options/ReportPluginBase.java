/*
 * Base for the prompt option plugins. loadRemoteCategories reads a JSON array of report categories
 * cached in preferences and picks the section that matches the plugin's key. createItems and
 * createItem then turn its subsections into a tree of items, calling any subclass createItem
 * override at every level. Two static helpers act on the object returned by
 * com.instabug.bug.c_2.d(): one stores an attachment path, the other restarts view hierarchy
 * inspection on the current activity.
 */
package app.report.options;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.x_2;

import com.instabug.bug.BugPlugin;

import app.viewtree.RootViewsHost;

import java.util.ArrayList;
import java.util.List;

import prefs.SafeSharedPreferences;

import app.anr2.AnrReporter;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

import com.instabug.library.util.threading.PoolProvider;

import app.fragment.TraceSettings;

import app.activity.ActivityFilter;

import app.bugsettings.PrefsEditorHolder;
import app.bugsettings.Settings;

import capture.model.AbstractObservable;

import b20.g_2;

import app.reports.ReportSection;

public abstract class ReportPluginBase {

    public static void setAttachmentPath(Uri uri) {
        BugPlugin bugPlugin = (BugPlugin) com.instabug.library.core.plugin.c_2.a(BugPlugin.class);
        if (bugPlugin != null && bugPlugin.getAppContext() != null) {
            // This call runs before the null check, so it happens even when uri is null. The path
            // is stored only if d().a exists.
            com.instabug.bug.c_2.d().e(bugPlugin.getAppContext());
        }
        if (uri == null) {
            return;
        }
        AnrReporter.getInstance().getClass();
        AnrReporter.getDefault().getClass();
        if (com.instabug.bug.c_2.d().a != null) {
            com.instabug.bug.c_2.d().a.n = uri.getPath();
        }
    }

    /**
     * Cancels a running view hierarchy inspection, if any, and starts a new one
     * on the current activity.
     */
    public static void restartViewInspection() {
        Activity activity = TraceSettings.instance.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Nothing happens unless d().a exists, its j flag is set and ActivityFilter does not
        // exclude the activity.
        if (com.instabug.bug.c_2.d().a != null &&
                com.instabug.bug.c_2.d().a.j && !ActivityFilter.isExcluded(activity)) {
            // Holding the class lock makes cancel-then-replace a single step for every caller that
            // locks AbstractObservable.class, so two restarts cannot interleave on the same old
            // inspector.
            synchronized (AbstractObservable.class) {
                RootViewsHost viewHierarchyInspector = AbstractObservable.instance;
                if (viewHierarchyInspector != null) {
                    Context context = activity.getApplicationContext();
                    Intrinsics.g("context", context);
                    // Only a running inspection is cancelled; an idle one is just dropped when
                    // instance is replaced below.
                    if (viewHierarchyInspector.inspecting) {
                        g_2.r("IBG-BR", "CancelViewInspection called");
                        viewHierarchyInspector.cancelled = true;
                        PoolProvider.postIOTask(new x_2(4, context));
                    }
                }
                viewHierarchyInspector = new RootViewsHost();
                AbstractObservable.instance = viewHierarchyInspector;
                viewHierarchyInspector.start(activity);
            }
        }
    }

    /**
     * Builds one item from a section, then recurses: createItems over item.subsections calls
     * createItem again through the subclass, so the item tree mirrors the section nesting.
     */
    public com.instabug.library.core.plugin.b_2 createItem(ReportSection item,
                                                com.instabug.library.core.plugin.b_2 option,
                                                String category, int index) {

        com.instabug.library.core.plugin.b_2 itemData = new com.instabug.library.core.plugin.b_2();
        itemData.b = index;
        itemData.c = item.title;
        itemData.d = item.description;
        itemData.j = true;
        itemData.i = createItems(item.subsections, itemData, category);

        return itemData;
    }

    /**
     * Returns an empty list, never null, when preferences, the stored JSON, the matching section
     * or its subsections are missing, or when parsing fails; in each of those cases Settings.reset
     * runs first.
     */
    public final ArrayList loadRemoteCategories(String category) {
        List<ReportSection> remoteCategories = null;
        AnrReporter.getInstance().getClass();
        PrefsEditorHolder prefsHolder = PrefsEditorHolder.getInstance();
        SafeSharedPreferences preferences;
        String serverCategories = null;
        if (prefsHolder != null && (preferences = prefsHolder.preferences) != null) {
            serverCategories = preferences.getString("ib_remote_report_categories", null);
        }
        try {
            if (serverCategories != null) {
                JSONArray categoriesJsonArray = new JSONArray(serverCategories);
                // A key with no matching case leaves remoteCategories null. Each case also turns
                // an empty list into null, so the single check below covers both.
                switch (category) {
                    case "bug":
                        remoteCategories = ReportSection.findSubsections(categoriesJsonArray, "report-a-problem");
                        if (!(remoteCategories != null && remoteCategories.size() > 0)) {
                            remoteCategories = null;
                        }
                        break;
                    case "feedback":
                        remoteCategories = ReportSection.findSubsections(categoriesJsonArray, "suggest-an-improvement");
                        if (!(remoteCategories != null && remoteCategories.size() > 0)) {
                            remoteCategories = null;
                        }
                        break;
                    case "ask a question":
                        remoteCategories = ReportSection.findSubsections(categoriesJsonArray, "ask-a-question");
                        if (!(remoteCategories != null && remoteCategories.size() > 0)) {
                            remoteCategories = null;
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and then handled like absent categories.
            g_2.w("IBG-BR", "error while getRemoteSubReportCategories", e);
        }

        if (remoteCategories == null) {
            AnrReporter.getInstance().getClass();
            Settings.reset();
        }

        // Example: two subsections under "suggest-an-improvement" give two items, built with
        // indices 0 and 1.
        return createItems(remoteCategories, null, category);
    }

    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    public final ArrayList createItems(List<ReportSection> items, com.instabug.library.core.plugin.b_2 parent, String category) {
        ArrayList optionsList = new ArrayList();
        // A null list counts as length 0, which is how a miss becomes an empty result.
        int length = items != null ? items.size() : 0;
        for (int i = 0; i < length; i++) {
            optionsList.add(createItem(items.get(i), parent, category, i));
        }
        return optionsList;
    }

}
