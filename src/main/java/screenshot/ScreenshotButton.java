/*
 * Shows a floating screenshot button over the current activity and connects it to the capture
 * flow. attach stores the result callback, creates an event handler with this listener on first
 * use, starts it, and flips the session and thread-monitor flags. onStart adds the button to the
 * current activity's decor view and onPause removes it. A tap goes to CaptureClickListener. detach
 * undoes attach by dropping the button reference and callback, cancelling the handler's
 * subscription and restoring both flags.
 */
package screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.core2.ThreadMonitor;
import app.eventbus.LifecycleListener;
import app.eventbus.SubscriptionHolder;
import app.fragment.ActivityHolder;
import app.instabug.core.SdkHelper;
import app.services.ServiceLocator;
import app.ui.keyboard.DrawableTint;
import app.ui.keyboard.KeyboardInsets;
import app.ui.keyboard.LocaleText;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.R;
import drawables.DrawableLoader;
import java.lang.ref.WeakReference;
import java.util.Locale;
import resources.ColorResources;
import session.SessionManager;
import subscriptions.EventSubscription;
import androidx.core.view.ViewCompat;
import unnamed.SharedUtils;

public final class ScreenshotButton implements LifecycleListener {
    public interface ScreenshotCallback {
        void onSuccess(Uri uri);

        void onError();
    }

    /**
     * The reference is weak, so this object does not keep the button, and with it the activity's
     * views, alive; get() may return null once the button is collected.
     */
    public WeakReference<ImageButton> buttonRef;
    public ScreenshotCallback callback;
    /**
     * Set after addView and cleared only by removeButton when the button still has a ViewGroup
     * parent. While it is true addButton does nothing, so this object adds at most one button at a
     * time.
     */
    public boolean attached = false;

    public SubscriptionHolder presenter;

    public ScreenshotButton() {
    }

    @Override
    public void onStart() {
        Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
        if (activity != null) {
            addButton(activity);
        } else {
            InstabugSDKLogger.w("IBG-Core", "Couldn't handle resume event current activity equal null");
        }
    }

    @Override
    public void onPause() {
        removeButton();
    }

    public void removeButton() {
        WeakReference<ImageButton> buttonRef = ScreenshotButton.this.buttonRef;
        if (buttonRef != null) {
            ImageButton button = buttonRef.get();
            // If the reference was collected or the button has no parent, attached stays true.
            if (attached) {
                if (button != null &&
                        button.getParent() != null &&
                        button.getParent() instanceof ViewGroup) {
                    ((ViewGroup) button.getParent()).removeView(button);
                    attached = false;
                }
            }
        }
    }

    @SuppressLint("NULL_DEREFERENCE")
    public void attach(ScreenshotCallback callback) {
        this.callback = callback;

        // The handler is created on the first attach and reused by later ones.
        if (presenter == null) {
            presenter = ServiceLocator.createEventHandler(this);
        }

        presenter.start();

        // attach sets sessionFlag to false and enables ThreadMonitor; detach sets both back in
        // reverse order.
        SessionManager.get().sessionFlag.set(false);
        ThreadMonitor.get().enabled = true;

    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void detach() {

        WeakReference<ImageButton> buttonRef = ScreenshotButton.this.buttonRef;
        if (buttonRef != null) {
            ImageButton button = buttonRef.get();
            if (button != null) {
                // Clearing the listener stops a button still on screen from starting a capture
                // after the callback is cleared below.
                button.setOnClickListener(null);
            }
        }

        this.buttonRef = null;
        this.callback = null;

        SubscriptionHolder presenter = this.presenter;
        if (presenter != null) {
            // The subscription is cancelled and cleared while holding the handler's monitor.
            synchronized (presenter) {
                EventSubscription subscription = presenter.subscription;
                if (subscription != null) {
                    subscription.cancel();
                }
                presenter.subscription = null;
            }
        }

        ThreadMonitor.get().enabled = false;

        SessionManager.get().sessionFlag.set(true);
    }

    public void addButton(Activity activity) {
        // Skipped while a button is attached or when a_2.g().o is true.
        if (!attached && !android.support.v4.media.session.a_2.g().o) {
            ImageButton button = new ImageButton(activity);
            button.setId(R.id.instabug_extra_screenshot_button);
            button.setScaleType(ImageView.ScaleType.CENTER);
            Locale locale = SdkHelper.getLocale(button.getContext());
            button.setContentDescription(
                    LocaleText.localize(
                            R.string.ibg_extra_screenshot_button_content_description,
                            button.getContext(),
                            locale,
                            null
                    )
            );
            Drawable bgDrawable = ColorResources.DrawableGetter.getDrawable(activity, R.drawable.ibg_core_bg_white_oval);
            Drawable drawable = DrawableLoader.load(activity, R.drawable.ibg_core_ic_screenshot);
            if (bgDrawable != null) {
                DrawableTint.applyTint(bgDrawable);
                button.setBackgroundDrawable(bgDrawable);
            }
            if (drawable != null) {
                button.setImageDrawable(drawable);
            }

            float elevation = SharedUtils.dpToPx(5.0f, activity.getApplicationContext());
            ViewCompat.i_2.s(button, elevation);
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();

            // Layout params
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The margin is in pixels. When the keyboard is visible its height is added, so a 600
            // px keyboard gives a 620 px bottom margin.
            int screenshotButtonMargin = 20;
            params.setMargins(0, 0, 0, screenshotButtonMargin);
            if (KeyboardInsets.isKeyboardVisible(activity))
                params.bottomMargin += KeyboardInsets.keyboardHeight(activity);

            viewGroup.addView(button, params);
            attached = true;

            // The listener gets this object and the activity the button was built for.
            button.setOnClickListener(new CaptureClickListener(this, activity));

            buttonRef = new WeakReference<>(button);
        }
    }

}
