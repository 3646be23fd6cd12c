/*
 * Gives a view an outline taken from the chip's drawable in field f, so the shadow and clipping
 * the platform draws from the outline follow that drawable's shape.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.a_2 drawable = this.chip.f;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With no drawable, the outline is made fully transparent, so the view casts no
            // shadow.
            outline.setAlpha(0.0f);
        }
    }
}
