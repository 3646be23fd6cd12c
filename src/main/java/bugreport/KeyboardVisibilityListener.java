/*
 * Global layout listener that decides whether the soft keyboard is showing from how much of the
 * window lies below the visible display frame, and adjusts the reporting fragment to match. When
 * the keyboard is up it collapses the bottom sheet, sets keyboardVisible and
 * sheetCollapsedForKeyboard, and makes the arrow INVISIBLE. Otherwise it clears both flags and
 * makes the arrow VISIBLE only when there is more than one attachment. SheetStateCallback reads
 * the same two flags.
 */
package bugreport;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.instabug.bug.view.reporting.ReportingFragment;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReportingFragment fragment;

    public KeyboardVisibilityListener(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int visibility;
        boolean updateArrow = true;
        ReportingFragment reportingFragment = this.fragment;
        if (reportingFragment.getActivity() != null) {
            int state = ReportingFragment.sheetState;
            // Nothing runs while the fragment is detached or before rootView is set.
            if (reportingFragment.rootView != null) {
                Rect rect = new Rect();
                reportingFragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int height = reportingFragment.getActivity().getWindow().getDecorView().getRootView().getHeight();
                // The keyboard counts as shown when it covers more than 15% of the window.
                double threshold = height * 0.15d;
                // Example: a 2000 px window has a threshold of 300. A visible frame ending at 1400
                // covers 600, so the keyboard counts as shown; one ending at 1750 covers 250 and
                // counts as hidden. Exactly 300 also counts as hidden.
                int coveredHeight = height - rect.bottom;
                double covered = coveredHeight;
                ImageView imageView = reportingFragment.arrowView;
                if (covered > threshold) {
                    reportingFragment.keyboardVisible = true;
                    BottomSheetBehavior bottomSheetBehavior = reportingFragment.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        // State 4 is BottomSheetBehavior's collapsed state.
                        bottomSheetBehavior.setState(4);
                    }
                    reportingFragment.sheetCollapsedForKeyboard = true;
                    visibility = 4;
                } else {
                    reportingFragment.sheetCollapsedForKeyboard = false;
                    reportingFragment.keyboardVisible = false;
                    // With zero or one attachment, updateArrow turns false and the arrow keeps
                    // whatever visibility it had, so the value stored here is never applied.
                    if (reportingFragment.attachmentCount <= 1) {
                        visibility = 4;
                        updateArrow = false;
                    } else {
                        visibility = 0;
                    }
                }
                if (imageView != null && updateArrow) {
                    imageView.setVisibility(visibility);
                }
            }
        }
    }
}
