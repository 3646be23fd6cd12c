/*
 * Builds the ask-a-question prompt option. createOption fills a new option with fixed codes and a
 * question icon, plus a localized title and description, each passed through
 * PluginText.getPlaceholderText with its feature key. It also attaches child items built from the
 * remote categories for "ask a question". createItem overrides the base so every child item, at
 * any depth, gets h set to 3, the same value the option itself carries.
 */
package app.report.options;

import android.content.Context;

import com.instabug.library.R;

import app.core2.FeatureType;

import app.instabug.core.SdkHelper;

import app.reports.ReportSection;

import app.ui.keyboard.LocaleText;
import app.ui.keyboard.PluginText;

import java.util.Locale;

public final class AskQuestionPlugin extends ReportPluginBase {
    @Override // app.report.options.ReportPluginBase
    public final com.instabug.library.core.plugin.b_2 createItem(ReportSection item, com.instabug.library.core.plugin.b_2 option, String category, int index) {
        com.instabug.library.core.plugin.b_2 itemData = super.createItem(item, option, category, index);
        itemData.h = 3;
        return itemData;
    }

    public final com.instabug.library.core.plugin.b_2 createOption(Context context) {
        com.instabug.library.core.plugin.b_2 option = new com.instabug.library.core.plugin.b_2();
        option.b = 2;
        option.j = true;
        option.e = R.drawable.ibg_core_ic_question;
        option.h = 3;
        Locale locale = SdkHelper.getLocale(context);
        String resTitle = LocaleText.getLocalizedString(R.string.askAQuestionHeader, context, locale, null);
        option.c = PluginText.getPlaceholderText(FeatureType.Key.REPORT_QUESTION, resTitle);
        FeatureType.Key feature = FeatureType.Key.REPORT_QUESTION_DESCRIPTION;
        Locale locale2 = SdkHelper.getLocale(context);
        String resDescription = LocaleText.getLocalizedString(R.string.ib_bug_report_question_description, context, locale2, null);
        option.d = PluginText.getPlaceholderText(feature, resDescription);
        option.g = new mg.c_2(this, context);
        // This string must equal a case label in ReportPluginBase.loadRemoteCategories; any other
        // value yields no children.
        option.i = loadRemoteCategories("ask a question");
        return option;
    }
}
