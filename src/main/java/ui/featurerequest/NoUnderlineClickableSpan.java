/*
 * Clickable span drawn without an underline; because the superclass method is not called, no link
 * color is applied either.
 */
package ui.featurerequest;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
