/*
 * Accessibility delegate that gives a prompt option's view a description chosen by the option's
 * optionId.
 */
package ui.prompt;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.AccessibilityNodeInfoCompat;
import viewcompat.AccessibilityDelegateCompat;

public final class OptionAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final PromptOptionsAdapter adapter;
    public final PromptOption option;

    public OptionAccessibilityDelegate(final PromptOptionsAdapter adapter, final PromptOption option) {
        super();
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
        final AccessibilityNodeInfo nodeInfo = info.a;
        a_6.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        final int optionId = option.optionId;
        String message;
        // Ids 0, 1 and 5 embed the string from PromptOptionsAdapter.getDebugInfo, which is empty
        // when there is no application context. Id 3 gets fixed text, and any other id gets an
        // empty string. Example: id 1 with the name Notes yields "New ideas or enhancements for
        // Notes".
        switch (optionId) {
            case 0:
                message = String.format("Something in %s is broken or doesn't work as expected", PromptOptionsAdapter.getDebugInfo());
                break;
            case 1:
                message = String.format("New ideas or enhancements for %s", PromptOptionsAdapter.getDebugInfo());
                break;
            case 3:
                message = "Help, support and other inquiries";
                break;
            case 5:
                message = String.format("Request a new feature for %s", PromptOptionsAdapter.getDebugInfo());
                break;
            default:
                message = "";
        }
        info.m(message);
    }
}
