/*
 * Callable whose work depends on classId. Case 0 gathers visible rectangles from every root view
 * of an activity through a VisibleRectCollector, then shifts them left by the window's horizontal
 * inset. Any other id zips the user-step files for the given string using the data processor's
 * options.
 */
package app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import app.repro.StepFilesHelper;
import app.services.ServiceLocator;
import app.sync.VisibleRectCollector;
import app.ui.keyboard.WindowOffsets;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rootviews.RootView;
import rootviews.RootViews;

public final class ViewHierarchyTask implements Callable {
    public final int classId;
    public final Context context;
    public final Object argument;

    public ViewHierarchyTask(Context context, Object argument, int classId) {
        this.classId = classId;
        this.context = context;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object obj = this.argument;
        Context context = this.context;
        switch (this.classId) {
            case 0: {
                Activity activity = (Activity) context;
                VisibleRectCollector collector = (VisibleRectCollector) obj;
                ArrayList roots = RootViews.find(activity, ServiceLocator.viewIds);
                ArrayList rects = new ArrayList<>();
                // All roots feed one list, so rectangles from several windows are returned
                // together.
                for (RootView root : (ArrayList<RootView>) roots) {
                    View rootView = root.view;
                    collector.collect(rootView, rects);
                }
                for (Rect rect : (ArrayList<Rect>) rects) {
                    // Every rect moves by the same inset; for example, an inset of 40 turns left
                    // 100 and right 300 into 60 and 260.
                    int offset = WindowOffsets.getHorizontalInset(activity);
                    rect.left -= offset;
                    rect.right -= offset;
                }
                return rects;
            }
            default:
                return StepFilesHelper.zipUserSteps(context, (String) obj, ServiceLocator.getDataProcessor().getOptions());
        }
    }
}
