/*
 * Tints a drawable with the Instabug primary color, clearing any earlier filter first; SRC_IN
 * keeps the drawable's own alpha shape.
 */
package app.ui.keyboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.instabug.library.Instabug;

public final class DrawableTint {

    public static void applyTint(Drawable drawable) {
        int color = Instabug.getPrimaryColor();

        drawable.clearColorFilter();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
