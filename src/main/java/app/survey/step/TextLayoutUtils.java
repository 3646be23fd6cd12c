/*
 * Static wrappers around framework calls that exist only from API 28; SurveyBaseFragment checks
 * the version before calling disableScreenReaderFocus.
 */
package app.survey.step;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class TextLayoutUtils {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void disableScreenReaderFocus(RelativeLayout view) {
        view.setScreenReaderFocusable(false);
    }
}
