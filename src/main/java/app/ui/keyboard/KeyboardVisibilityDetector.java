/*
 * Watches one activity's window for keyboard visibility and for focus changes. The constructor
 * attaches a KeyboardLayoutListener, which calls back with visibility changes, and attaches itself
 * as a focus listener. It tells the event store when an EditText gains focus and clears the
 * editing state when focus goes elsewhere. The activity is held weakly, so both listeners must be
 * removed with unregister while the activity is still reachable.
 */
package app.ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import app.services.ServiceLocator;

import java.lang.ref.WeakReference;

import utils.DisplayUtils;

public final class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final WeakReference<Activity> activityRef;
    public final KeyboardVisibilityCallback listener;
    public final KeyboardLayoutListener layoutListener;

    public KeyboardVisibilityDetector(Activity context, KeyboardVisibilityCallback listener) {
        this.activityRef = new WeakReference<>(context);
        this.listener = listener;
        // activityRef and listener must be set before this line, because the
        // KeyboardLayoutListener constructor reads activityRef to seed its starting state.
        this.layoutListener = new KeyboardLayoutListener(this);
        View decorView = getRootView(activityRef.get());
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }

        View focusChangeRoot = getRootView(activityRef.get());
        if (focusChangeRoot != null) {
            focusChangeRoot.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    public static View getRootView(Activity activity) {
        if (activity != null) {
            return activity.getWindow().getDecorView().getRootView();
        }
        return null;
    }

    // The keyboard counts as shown when it hides more than 100dp of the root view.
    public static boolean isKeyboardVisible(Activity activity) {
        boolean z = false;
        if (activity == null) {
            return false;
        }

        View rootView = getRootView(activity);
        if (rootView != null) {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int height = activity.getWindow().getDecorView().getRootView().getHeight();
            // For example, with a root height of 2000 px and a visible frame of 1200 px, 800 px
            // are hidden; if dpToPx turns 100 dp into 275 px, the keyboard counts as shown.
            if (height - rect.height() > DisplayUtils.dpToPx(100.0f, activity)) {
                z = true;
            }
        }
        return z;
    }

    public final void unregister() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return;
        }

        // If the activity has already been collected, no root view is found and both listeners
        // stay registered.
        View rootView = getRootView(weakReference.get());
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            rootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) return;

        if (newFocus instanceof EditText) {
            // The event store is updated only when focus moves to a different EditText.
            if (oldFocus == null || oldFocus != newFocus) {
                ServiceLocator.getEventStore().setFocusedView(new WeakReference<>(newFocus));
                ServiceLocator.getEventStore().onFocusChanged(oldFocus, newFocus);
            }
        } else {
            ServiceLocator.getEventStore().setFocusedView(null);
            ServiceLocator.getEventStore().setEditing(false);
        }
    }
}
