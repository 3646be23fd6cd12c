/*
 * Focus listener built from an attachment accessibility delegate. When its view gains focus, it
 * passes the delegate's host activity to the focus handler; losing focus does nothing.
 */
package app.attachments;

import android.app.Activity;
import android.view.View;

import uitools.BuildConfig;

public final class AttachmentFocusListener implements View.OnFocusChangeListener {
    public final AttachmentAccessibilityDelegate delegate;

    public AttachmentFocusListener(AttachmentAccessibilityDelegate attachmentAccessibilityDelegate) {
        this.delegate = attachmentAccessibilityDelegate;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The host is cast to Activity, so a host of any other type throws here.
            BuildConfig.handleViewFocused((Activity) this.delegate.presenter.hostActivity);
        }
    }
}
