/*
 * Shows one SnackbarLayout toast inside a RelativeLayout and coordinates it with the SnackbarQueue
 * singleton. The queue calls showNext on this manager's callback, which posts message 0 to the
 * shared main-looper HANDLER; SnackbarMessageHandler then attaches the view and calls animateIn.
 * Dismissal, whether from dismiss or a queue timeout, reaches the callback as message 1, and the
 * hide path ends in onDismissed. Every read or write of queue.current and queue.next happens
 * inside queue.lock.
 */
package ui.featurerequest2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.SnackbarLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class SnackbarManager {

    /**
     * This manager's identity in the queue: records are matched to it by reference, never by
     * equals.
     */
    public final ToastCallbackHandler callback = new ToastCallbackHandler(this);
    /**
     * Static, so all managers share one handler; each message carries its manager in obj.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper(), new SnackbarMessageHandler());
    public final ViewGroup parent;
    public final SnackbarLayout snackbar;
    public int state;
    public static final b5.b_2 INTERPOLATOR = new b5.b_2();
    public final Context context;

    public SnackbarManager(RelativeLayout parent) {
        this.parent = parent;
        this.context = parent.getContext();
        // attachToRoot is false, so the layout is created now but added to parent only when
        // message 0 is handled.
        this.snackbar = (SnackbarLayout) LayoutInflater.from(context).inflate(R.layout.ib_fr_insta_toast_layout, parent, false);
    }

    /**
     * Returns a drawable bounded to dimens by dimens. A BitmapDrawable of another size is
     * resampled with filtering into a new BitmapDrawable; for example, 48x48 with dimens 24
     * becomes a 24x24 bitmap. Other drawables come back as given, with new bounds.
     */
    public Drawable scaleDrawable(Drawable drawable, int dimens) {

        if (drawable.getIntrinsicWidth() != dimens || drawable.getIntrinsicHeight() != dimens) {
            if (drawable instanceof BitmapDrawable) {
                Resources resources = context.getResources();

                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof VectorDrawable) {
                    VectorDrawable vectorDrawable = (VectorDrawable) drawable;
                    bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                            vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    vectorDrawable.draw(canvas);
                } else {
                    throw new IllegalArgumentException("unsupported drawable type");
                }

                bitmap = Bitmap.createScaledBitmap(bitmap, dimens, dimens, true);
                drawable = new BitmapDrawable(resources, bitmap);
            }
        }

        drawable.setBounds(0, 0, dimens, dimens);

        return drawable;
    }

    public void animateIn() {
        // Starts one full height above its resting place; getHeight is zero before layout, which
        // is why SnackbarMessageHandler calls this only once g_2.c passes.
        snackbar.setTranslationY(-snackbar.getHeight());
        ViewPropertyAnimatorCompat animator = ViewCompat.b(snackbar);
        animator.h(0f);
        animator.d(INTERPOLATOR);
        animator.c(250L);
        animator.e(new ShowAnimatorListener(this));
        animator.g();
    }

    /**
     * Dismisses whichever record, current or next, belongs to this manager. dismissRecord posts
     * message 1 through the callback instead of hiding at once, and if neither record matches,
     * nothing happens.
     */
    public void dismiss(int event) {
        SnackbarQueue queue = SnackbarQueue.getInstance();
        ToastCallbackHandler callback = this.callback;

        synchronized (queue.lock) {
            ToastRecord currentRecord = queue.current;
            ToastRecord nextRecord = queue.next;
            if (currentRecord != null || nextRecord != null) {
                if (queue.isCurrent(callback)) {
                    SnackbarQueue.dismissRecord(currentRecord, event);
                } else if (queue.next != null && callback != null && queue.next.callback.get() == callback) {
                    SnackbarQueue.dismissRecord(nextRecord, event);
                }
                queue.current = currentRecord;
                queue.next = nextRecord;
            }
        }
    }

    /**
     * Frees the queue slot if this manager holds it. With current A and next B, A's call leaves
     * current B and next null, then asks B to show; if B's callback has been collected, current
     * ends null.
     */
    public void onDismissed() {
        SnackbarQueue queue = SnackbarQueue.getInstance();
        ToastCallbackHandler callback = this.callback;

        synchronized (queue.lock) {
            if (queue.isCurrent(callback)) {
                queue.current = null;
                if (queue.next != null) {
                    ToastRecord next = queue.next;
                    if (next != null) {
                        queue.current = next;
                        queue.next = null;

                        ToastCallback target = next.callback.get();
                        if (target != null) {
                            target.showNext();
                        } else {
                            queue.current = null;
                        }
                    }
                }
            }
        }

        // The view is removed whether or not this manager was current.
        ViewParent parent = snackbar.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(snackbar);
        }
    }
}
