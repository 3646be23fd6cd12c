/*
 * Accessibility delegate for a video attachment row. On node setup it applies the given
 * description, sets a focus dispatcher built with this delegate, and adds a click action labelled
 * with the play text.
 */
package app.attachments;

import android.view.View;

import accessibilitycompat.AccessibilityNodeInfoCompat;

import com.instabug.bug.R;

import listeners.FocusChangeDispatcher;

import viewcompat.AccessibilityDelegateCompat;

public final class VideoAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ElteTiaScreen presenter;
    public final String description;
    public final VideoAttachmentViewHolder viewHolder;
    public static final int NO_FLAGS = 0;

    public VideoAccessibilityDelegate(ElteTiaScreen attachmentAdapter, String str, VideoAttachmentViewHolder videoAttachmentViewHolder) {
        this.presenter = attachmentAdapter;
        this.description = str;
        this.viewHolder = videoAttachmentViewHolder;
    }

    @Override // viewcompat.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.m(this.description);
        info.o("");
        // A fresh dispatcher replaces the view's focus listener on every node setup.
        view.setOnFocusChangeListener(new FocusChangeDispatcher(1, this));
        // The label comes straight from the context's string resources, without the locale lookup
        // the image row uses.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, this.viewHolder.itemView.getContext().getString(R.string.ibg_bug_report_video_play_content_description)));
    }
}
