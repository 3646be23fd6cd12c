/*
 * Accessibility delegate for an image attachment row. When the node is set up, it applies the
 * given description, installs a focus listener tied to this delegate, and adds a click action
 * whose label is the localized edit text. The label is resolved with the locale from the SDK
 * helper and the row's own context.
 */
package app.attachments;

import android.content.Context;
import android.view.View;

import accessibilitycompat.AccessibilityNodeInfoCompat;

import com.instabug.bug.R;

import app.instabug.core.SdkHelper;
import app.ui.keyboard.LocaleText;

import viewcompat.AccessibilityDelegateCompat;

public final class AttachmentAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ElteTiaScreen presenter;
    public final String description;
    public final ImageAttachmentViewHolder viewHolder;

    public AttachmentAccessibilityDelegate(ElteTiaScreen attachmentAdapter, String str, ImageAttachmentViewHolder imageAttachmentViewHolder) {
        this.presenter = attachmentAdapter;
        this.description = str;
        this.viewHolder = imageAttachmentViewHolder;
    }

    @Override // viewcompat.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // The base setup runs first, so the values set below are applied on top of the defaults.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.m(this.description);
        accessibilityNodeInfoCompat.o("");
        // A new listener is created on every node setup and replaces whatever focus listener the
        // view held before.
        view.setOnFocusChangeListener(new AttachmentFocusListener(this));
        AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK;
        int i = R.string.ibg_bug_report_attachment_edit_content_description;
        // The row's item view supplies the context, so the label is taken from that view's
        // resources.
        Context context = this.viewHolder.itemView.getContext();
        // 16 is the click action id; the label describes the edit action.
        accessibilityNodeInfoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, LocaleText.getLocalizedString(i, context, SdkHelper.getLocale(context), null)));
    }
}
