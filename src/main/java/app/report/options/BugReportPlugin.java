/*
 * Builds the bug-report prompt option. createOption sets fixed codes of 0, the bug icon, and a
 * localized title and description passed through PluginText.getPlaceholderText with their feature
 * keys. It attaches children built from the remote categories stored for "bug". Because base
 * createItem recurses through the virtual createItem, the override here gives every child item, at
 * every nesting level, h of 0, matching the option.
 */
package app.report.options;

import android.content.Context;

import com.google.android.gms.internal.measurement.c0_2;
import com.instabug.bug.R;

import app.core2.FeatureType;

import app.instabug.core.SdkHelper;

import app.reports.ReportSection;

import app.ui.keyboard.LocaleText;
import app.ui.keyboard.PluginText;

import java.util.Locale;

public final class BugReportPlugin extends ReportPluginBase {
    @Override // app.report.options.ReportPluginBase
    public final com.instabug.library.core.plugin.b_2 createItem(ReportSection item, com.instabug.library.core.plugin.b_2 option, String category, int index) {
        com.instabug.library.core.plugin.b_2 itemData = super.createItem(item, option, category, index);
        itemData.h = 0;
        return itemData;
    }

    public final com.instabug.library.core.plugin.b_2 createOption(Context context) {
        com.instabug.library.core.plugin.b_2 option = new com.instabug.library.core.plugin.b_2();
        option.b = 0;
        option.e = R.drawable.ibg_core_ic_report_bug;
        option.h = 0;
        FeatureType.Key feature = FeatureType.Key.REPORT_BUG;
        Locale locale = SdkHelper.getLocale(context);
        String resTitle = LocaleText.getLocalizedString(R.string.IBGPromptOptionsReportBug, context, locale, null);

        option.c = PluginText.getPlaceholderText(feature, resTitle);
        FeatureType.Key description = FeatureType.Key.REPORT_BUG_DESCRIPTION;
        Locale locale2 = SdkHelper.getLocale(context);
        String resDescription = LocaleText.getLocalizedString(R.string.ib_bug_report_bug_description, context, locale2, null);
        option.d = PluginText.getPlaceholderText(description, resDescription);
        option.g = new c0_2(this, context);
        option.j = true;
        // "bug" is the key that loadRemoteCategories maps to the "report-a-problem" section. A
        // mismatch leaves the option with an empty child list.
        option.i = loadRemoteCategories("bug");
        return option;
    }
}
