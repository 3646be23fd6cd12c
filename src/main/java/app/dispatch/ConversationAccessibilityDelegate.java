/*
 * Picks a content-description string for a conversation view's accessibility node and passes it to
 * the node's m method. The repository is read each time the node is initialized. When the
 * repository has a conversation name, the formatted string includes that name; otherwise a fixed
 * localized description is used.
 */
package app.dispatch;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.instabug.chat.R;

public final class ConversationAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final UserRepositoryApi repository;

    public ConversationAccessibilityDelegate(UserRepositoryApi userRepositoryApi) {
        this.repository = userRepositoryApi;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // The super call fills in the node's default fields before the description is added.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        UserRepositoryApi userRepositoryApi = this.repository;
        String str = userRepositoryApi.conversationName;
        accessibilityNodeInfoCompat.m(str != null ? userRepositoryApi.getFormattedString(R.string.ibg_chat_conversation_with_name_content_description, str) : userRepositoryApi.getLocalizedString(R.string.ibg_chat_conversation_content_description));
    }
}
