/*
 * Formats and styles the contents of feature-request views through static methods that keep no
 * state of their own. setTruncatedText renders long text in a shortened or full form. It installs
 * an ExpandSpan or CollapseSpan that calls back into it with the flag inverted, so one method
 * serves both states. setStatusText reads FeatureStatusMap to turn a status number into a label
 * and color resource. applyStatusColor then paints the view's background through
 * setViewBackgroundColor.
 */
package ui.featurerequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;

import compat.ColorResources;

import com.instabug.library.Instabug;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.ui.keyboard.LocaleText;

import settings.AppTheme;

public abstract class FeatureRequestUtils {
    /**
     * Gives a relative age only when the default locale's language is English: under 60 s the
     * just-now string, under 60 min, 24 h or 7 days the matching plural. Older posts and
     * non-English locales get the MEDIUM date. Example: 90 minutes old gives minuteDiff 90 and
     * hourDiff 1, so the hours plural with 1. A future time gives negative differences and so
     * reads as just now.
     */
    public static String formatTimeAgo(long timeMillis, Context context) {
        Date datePosted = new Date(timeMillis);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        if (!Locale.getDefault().getISO3Language().equals(Locale.ENGLISH.getISO3Language())) {
            return dateFormat.format(datePosted);
        }

        Date now = new Date();
        long secDiff = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - datePosted.getTime());
        long minuteDiff = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - datePosted.getTime());
        long hourDiff = TimeUnit.MILLISECONDS.toHours(now.getTime() - datePosted.getTime());
        long dayDiff = TimeUnit.MILLISECONDS.toDays(now.getTime() - datePosted.getTime());

        if (secDiff < 60) {
            Locale currentLocale = Instabug.getLocale(context);
            // Only this string is looked up in Instabug's locale; the plurals below use the
            // context's own resources.
            return LocaleText.getString(R.string.feature_request_str_just_now, context, currentLocale, null);
        }

        if (minuteDiff < 60) {
            return context.getResources().getQuantityString(R.plurals.instabug_feature_rq_str_minutes_ago, (int) minuteDiff, minuteDiff);
        }

        if (hourDiff < 24) {
            return context.getResources().getQuantityString(R.plurals.instabug_feature_rq_str_hours_ago, (int) hourDiff, hourDiff);
        }

        if (dayDiff < 7) {
            return context.getResources().getQuantityString(R.plurals.instabug_feature_rq_str_days_ago, (int) dayDiff, dayDiff);
        }

        return dateFormat.format(datePosted);
    }

    /**
     * Parses numStr as an int, so non-integer or out-of-range input throws NumberFormatException.
     * It then formats with the default locale's pattern but a comma separator; e.g. "1234567"
     * gives "1,234,567" where that pattern groups by thousands.
     */
    public static String formatWithGrouping(String numStr) {
        DecimalFormat num = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols numSymbols = num.getDecimalFormatSymbols();
        numSymbols.setGroupingSeparator(',');
        num.setDecimalFormatSymbols(numSymbols);
        return num.format(Integer.parseInt(numStr));
    }

    /**
     * A null view is left alone. status is read at statusIndexMap[status - 1]. The five known
     * cases set a label and a color resource, and any other mapped value returns without styling.
     * Example: status 2 reads statusIndexMap[1] = 3 and shows the planned label. A non-null color
     * string overrides the resource.
     */
    public static void setStatusText(int status, String color, TextView view, Context context) {
        if (view != null) {
            int[] statusIndexMap = FeatureStatusMap.statusIndexMap;
            // status is a 1-based ordinal; 0 stands for a missing status
            if (status == 0) {
                throw null;
            }
            int statusColor;
            switch (statusIndexMap[status - 1]) {
                case 1:
                    view.setText(R.string.ib_feature_rq_status_completed);
                    statusColor = R.color.ib_fr_color_completed;
                    break;
                case 2:
                    view.setText(R.string.ib_feature_rq_status_inprogress);
                    statusColor = R.color.ib_fr_color_in_progress;
                    break;
                case 3:
                    view.setText(R.string.ib_feature_rq_status_planned);
                    statusColor = R.color.ib_fr_color_planned;
                    break;
                case 4:
                    view.setText(R.string.ib_feature_rq_status_open);
                    statusColor = R.color.ib_fr_color_planned;
                    break;
                case 5:
                    view.setText(R.string.ib_feature_rq_status_maybe_later);
                    statusColor = R.color.ib_fr_color_maybe_later;
                    break;
                default:
                    return;
            }
            applyStatusColor(color, view, context, statusColor);
        }
    }

    /**
     * Recolors the background in place for ShapeDrawable, GradientDrawable and ColorDrawable. A
     * null view, a missing background or any other drawable type leaves it unchanged.
     */
    public static void setViewBackgroundColor(View view, int color) {
        if (view == null) {
            return;
        }
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundDrawable).getPaint().setColor(color);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(color);
        } else if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(color);
        }
    }

    /**
     * Sets the list height to its rows plus dividers, so all rows show without the list scrolling
     * itself. Each row is a fresh getView result, measured at most the list's width and with
     * unbounded height. A null row adds no height but still counts for dividers. Example: three 40
     * px rows and a 2 px divider give 120 + 2 × 2 = 124 px. A null list or adapter returns early.
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public static void fitListHeight(ListView listView) {
        if (listView == null) {
            return;
        }
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);

            if (listItem != null) {
                listItem.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int dividerHeight = listView.getDividerHeight();
        params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Text under 170 characters is shown plainly, with no link. Otherwise fullText true shows the
     * first 170 characters, "... " and str_seeMore, with an ExpandSpan. fullText false shows the
     * whole text, a space and str_seeLess, with a CollapseSpan. Both labels take the theme primary
     * color. view and text must be non-null.
     */
    public static void setTruncatedText(TextView view, String text, String str_seeMore, String str_seeLess, boolean fullText, Runnable afterSeeChange) {

        // tag will only be null once, when text is initialized
        if (view.getTag() == null) {
            view.setTag(view.getText());
        }

        int showingLength = 170;
        // A text of exactly 170 characters takes the link path, and its shortened form then holds
        // the whole text before the see-more label.
        if (text.length() < showingLength) {
            view.setText(text);
            return;
        }

        SpannableStringBuilder builder;
        if (fullText) {
            String displayed_text = text.substring(0, showingLength) + "... " + str_seeMore;
            builder = new SpannableStringBuilder(displayed_text);
            AppTheme.getInstance();
            int seeMoreColor = AppTheme.getPrimaryColor();

            // Example: with str_seeMore "See more" (8 chars), the shown string is 170 + 4 + 8 =
            // 182 chars long, so both the color and click spans cover indices 174 to 182.
            builder.setSpan(new ForegroundColorSpan(seeMoreColor),
                    displayed_text.length() - str_seeMore.length(),
                    displayed_text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ExpandSpan(view, text, str_seeMore, str_seeLess, fullText, afterSeeChange),
                    displayed_text.length() - str_seeMore.length(),
                    displayed_text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String displayed_text = text + " " + str_seeLess;
            builder = new SpannableStringBuilder(displayed_text);
            AppTheme.getInstance();
            int seeLessColor = AppTheme.getPrimaryColor();

            builder.setSpan(new ForegroundColorSpan(seeLessColor),
                    displayed_text.length() - str_seeLess.length(),
                    displayed_text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new CollapseSpan(view, text, str_seeMore, str_seeLess, fullText, afterSeeChange),
                    displayed_text.length() - str_seeLess.length(),
                    displayed_text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(builder);
        // LinkMovementMethod routes touches on the TextView to its ClickableSpan; without it the
        // label would not respond to clicks.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A non-null color is parsed by Color.parseColor, e.g. "#4CAF50", which throws
     * IllegalArgumentException on a bad string. A null color falls back to the defaultColor
     * resource.
     */
    public static void applyStatusColor(String color, TextView view, Context context, int defaultColor) {
        int colorInt;
        if (color != null) {
            colorInt = Color.parseColor(color);
        } else {
            colorInt = ColorResources.ColorLookup.getColor(context, defaultColor);
        }
        setViewBackgroundColor(view, colorInt);
    }

    /**
     * Sets the focused label color and the error text color through reflection. Any exception,
     * such as a missing field, is swallowed and skips the later steps, so the layout may end up
     * only partly tinted.
     */
    public static void tintInputLayout(TextInputLayout inputLayout, int color) {
        if (inputLayout == null) return;

        try {
            Field formField;
            Method declaredMethod;

            // getDeclaredField searches only the exact runtime class, so this lookup finds the
            // field only when inputLayout is a TextInputLayout itself, not a subclass.
            formField = inputLayout.getClass().getDeclaredField("mFocusedTextColor");
            formField.setAccessible(true);
            // A single empty state set matches every state, so the color applies whatever state
            // the field is in.
            int[][] states = new int[][]{
                    new int[]{}
            };

            int[] colors = new int[]{
                    color
            };
            ColorStateList myList = new ColorStateList(states, colors);
            formField.set(inputLayout, myList);

            declaredMethod = inputLayout.getClass().getDeclaredMethod("updateLabelState", boolean.class);
            declaredMethod.setAccessible(true);
            // updateLabelState runs after the field is replaced, so the label redraws with the new
            // color.
            declaredMethod.invoke(inputLayout, true);

            if (Instabug.getApplicationContext() == null) return;
            Context context = Instabug.getApplicationContext();
            int errorColor = ColorResources.ColorLookup.getColor(context, R.color.ib_fr_add_comment_error);

            Field errorViewField = TextInputLayout.class.getDeclaredField("mErrorView");
            errorViewField.setAccessible(true);
            TextView errorLabel = (TextView) errorViewField.get(inputLayout);

            // The error label's current text color is written directly; this lookup uses
            // TextView.class because the field is declared there.
            Field colorField = TextView.class.getDeclaredField("mCurTextColor");
            colorField.setAccessible(true);
            colorField.set(errorLabel, errorColor);
        } catch (Exception ignored) {
        }
    }
}
