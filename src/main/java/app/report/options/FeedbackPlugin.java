/*
 * Builds the feedback prompt option. createOption sets fixed codes of 1, the suggest-improvement
 * icon, and a localized title and description passed through PluginText.getPlaceholderText with
 * their feature keys. It attaches children from the remote categories stored for "feedback". The
 * createItem override runs for every item that loadRemoteCategories builds, including nested ones,
 * and sets h to 1 to match the option.
 */
package app.report.options;

import android.content.Context;

import com.instabug.bug.R;

import app.core2.FeatureType;

import app.instabug.core.SdkHelper;

import app.reports.ReportSection;


import app.ui.keyboard.LocaleText;
import app.ui.keyboard.PluginText;

import java.util.Locale;

public final class FeedbackPlugin extends ReportPluginBase {
    @Override // app.report.options.ReportPluginBase
    public final com.instabug.library.core.plugin.b_2 createItem(ReportSection item, com.instabug.library.core.plugin.b_2 option, String category, int index) {
        com.instabug.library.core.plugin.b_2 itemData = super.createItem(item, option, category, index);
        itemData.h = 1;
        return itemData;
    }

    public final com.instabug.library.core.plugin.b_2 createOption(Context context) {
        com.instabug.library.core.plugin.b_2 option = new com.instabug.library.core.plugin.b_2();
        option.b = 1;
        option.h = 1;
        option.e = R.drawable.ibg_core_ic_suggest_improvment;

        FeatureType.Key feature = FeatureType.Key.REPORT_FEEDBACK;
        Locale locale = SdkHelper.getLocale(context);

        String title = LocaleText.getLocalizedString(R.string.instabug_str_feedback_header, context, locale, null);
        option.c = PluginText.getPlaceholderText(feature, title);

        // feature, locale and title are reused for the description, so the title must be stored in
        // option.c before they are overwritten.
        feature = FeatureType.Key.REPORT_FEEDBACK_DESCRIPTION;
        locale = SdkHelper.getLocale(context);

        title = LocaleText.getLocalizedString(R.string.ib_bug_report_feedback_description, context, locale, null);
        option.d = PluginText.getPlaceholderText(feature, title);
        option.g = new com.instabug.bug.reportingpromptitems.d.a(this, context);
        option.j = true;
        option.i = loadRemoteCategories("feedback");
        return option;
    }
}
