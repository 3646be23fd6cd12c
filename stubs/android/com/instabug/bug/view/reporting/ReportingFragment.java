package com.instabug.bug.view.reporting;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stands in for com.instabug.bug.view.reporting.ReportingFragment, the bug-report form, which the
 * served Instabug 14.3.0 lacks under this name. Holds only the members its callers use: the state of
 * the attachments bottom sheet and the views the keyboard listener adjusts.
 */
public class ReportingFragment extends Fragment {
    /**
     * Last state the attachments bottom sheet reported (a BottomSheetBehavior STATE_* value).
     */
    public static int sheetState = BottomSheetBehavior.STATE_COLLAPSED;

    public View rootView;
    /**
     * Arrow that expands or collapses the attachments sheet.
     */
    public ImageView arrowView;
    public BottomSheetBehavior bottomSheetBehavior;
    public boolean keyboardVisible;
    /**
     * True while the sheet was collapsed because the keyboard covers the screen.
     */
    public boolean sheetCollapsedForKeyboard;
    public int attachmentCount;
}
