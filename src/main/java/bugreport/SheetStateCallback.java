/*
 * Bottom-sheet callback for the reporting screen that keeps the arrow handle and the sheet
 * container in step with the sheet. While the sheet slides it rotates the arrow and, on tablets,
 * swaps the arrow's accessibility delegate at the fully collapsed and fully expanded ends. On each
 * state change other than settling, it records the state in ReportingFragment.sheetState, adjusts
 * the container's bottom padding and tells the fragment whether to treat the sheet as collapsed or
 * expanded.
 */
package bugreport;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.instabug.bug.view.reporting.ReportingFragment;
import com.instabug.library.Instabug;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import unnamed.SharedUtils;
import app.ui.keyboard.DeviceUtils;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ReportingFragment fragment;
    public final ImageView arrowView;

    public SheetStateCallback(ReportingFragment reportingFragment, ImageView imageView) {
        this.fragment = reportingFragment;
        this.arrowView = imageView;
    }

    @Override
    public final void onSlide(View view, float f) {
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            // Rotation is (1 - f) * 180, so fully expanded (f = 1) gives 0 degrees, collapsed (f =
            // 0) gives 180, and halfway gives 90.
            imageView.setRotation((1.0f - f) * 180.0f);
            if (DeviceUtils.isTablet()) {
                ReportingFragment reportingFragment = this.fragment;
                AccessibilityDelegateCompat delegate;
                // Only the exact end offsets 0 and 1 swap the delegate; any offset in between
                // returns and keeps the current one.
                if (f == 0.0f) {
                    delegate = reportingFragment.collapsedDelegate;
                } else {
                    if (f != 1.0f) {
                        return;
                    }
                    delegate = reportingFragment.expandedDelegate;
                }
                ViewCompat.p(imageView, delegate);
            }
        }
    }

    @Override
    public final void onStateChanged(View view, int i) {
        ReportingFragment reportingFragment = this.fragment;
        View container = reportingFragment.sheetContainer;
        // State 2 (settling) is skipped, as is a missing container, so sheetState keeps the last
        // state that was not settling.
        if (container != null && i != 2) {
            ReportingFragment.sheetState = i;
            if (i == 4) {
                // Collapsed (4) removes the bottom padding and expanded (3) sets it to 130 dp; any
                // other state leaves the padding unchanged.
                container.setPadding(0, 0, 0, SharedUtils.dpToPx(0.0f, Instabug.getApplicationContext()));
            } else if (i == 3) {
                container.setPadding(0, 0, 0, SharedUtils.dpToPx(130.0f, Instabug.getApplicationContext()));
            }
            // Because && binds first, keyboardVisible forces onSheetCollapsed for every state,
            // while dragging (1) does so only after the sheet was collapsed for the keyboard.
            // Every other state that is not collapsed, including plain dragging, reports expanded.
            if ((i == 1 && reportingFragment.sheetCollapsedForKeyboard) || reportingFragment.keyboardVisible) {
                reportingFragment.onSheetCollapsed();
            } else if (i == 4) {
                reportingFragment.onSheetCollapsed();
            } else {
                reportingFragment.onSheetExpanded();
            }
        }
    }
}
