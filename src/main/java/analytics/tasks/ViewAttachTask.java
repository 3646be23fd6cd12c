/*
 * Serves two uses, each fixed by its constructor, with fields typed Object and cast per mode. Mode
 * 0 obtains an event store through the service, builds app metadata and submits a RemoteQueryTask
 * carrying the event name, package and receiver. Mode 1 detaches a view from any current parent
 * and adds it to the activity window's decor view with the given layout parameters. It then posts
 * the OverlayTask on that view after 100 ms.
 */
package analytics.tasks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import overlay.OverlayTask;

public final class ViewAttachTask implements Runnable {
  public final int mode;
  public final Object view;
  public final Object activity;
  public final Object layoutParams;
  public final Object callback;

  /**
   * In mode 0 the activity and layoutParams fields hold the event name and package strings, not UI
   * objects.
   */
  public ViewAttachTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.b1_2 view, String activity,
      String layoutParams) {
    this.mode = 0;
    this.callback = service;
    this.view = view;
    this.activity = activity;
    this.layoutParams = layoutParams;
  }

  public ViewAttachTask(View view, Activity activity, FrameLayout.LayoutParams layoutParams, OverlayTask callback) {
    this.mode = 1;
    this.view = view;
    this.activity = activity;
    this.layoutParams = layoutParams;
    this.callback = callback;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    Object layoutParams = this.layoutParams;
    Object activity = this.activity;
    Object view = this.view;
    Object callback = this.callback;
    switch (mode) {
    case 0:
      EventStore store = ((AppMeasurementDynamiteService) callback).d.getEventStore();
      com.google.android.gms.internal.measurement.b1_2 receiver = (com.google.android.gms.internal.measurement.b1_2) view;
      String eventName = (String) activity;
      String effectivePackage = (String) layoutParams;
      store.checkOnWorkerThread();
      store.checkInitialized();
      AppMetadata appMetadata = store.createAppMetadata(false);
      RemoteQueryTask task = new RemoteQueryTask(store, eventName, effectivePackage, appMetadata, receiver);
      store.submit(task);
      return;

    default:
      View view2 = (View) view;
      // A View can have only one parent, and adding it while still attached elsewhere throws
      // IllegalStateException, so it is removed first.
      if (view2.getParent() != null) {
        ViewParent containerParent = view2.getParent();
        ViewGroup container = (ViewGroup) containerParent;
        container.removeView(view2);
      }

      Activity activity2 = (Activity) activity;
      Window window = activity2.getWindow();
      // The view is added as the decor view's last child, so it is drawn above the existing window
      // content.
      ViewGroup containerView = (ViewGroup) window.getDecorView();
      FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
      containerView.addView(view2, layoutParams2);
      long delay = 100L;
      // postDelayed queues the callback on the view's message queue to run 100 ms after the view
      // was added.
      view2.postDelayed((OverlayTask) callback, delay);
      return;
    }
  }
}
