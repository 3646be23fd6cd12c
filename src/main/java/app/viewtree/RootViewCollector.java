package app.viewtree;

import android.app.Activity;

import java.util.ArrayList;

import app.json.JsonCallable;

import kotlin.Unit;

import capture.model.CaptureInfo;

import kotlin.jvm.functions.Function1;

import chat.ChatManager;

import lifecycle.ActivityState;

/**
 * Runs every executable, attaches each result as a child of hierarchy, and then passes the
 * collected views to callback.
 */
public final class RootViewCollector implements Runnable {

    public final RootViewsHost owner;
    public final CaptureInfo hierarchy;
    public final ArrayList executables;
    public final Activity activity;
    public final Function1< Object , Unit > callback;

    public RootViewCollector(
            RootViewsHost host,
            ArrayList executables,
            CaptureInfo hierarchy,
            Activity activity,
            RootViewsCallbackAction callback
    ) {
        owner = host;
        this.executables = executables;
        this.hierarchy = hierarchy;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Once the owner is stopped, nothing is added and callback is never invoked.
        if (!owner.stopped) {
            final ArrayList viewsList = new ArrayList<>();

            for ( JsonCallable executable : (ArrayList<JsonCallable>) executables) {
                CaptureInfo descendantHierarchy = null;
                // A failing executable leaves a null child in the hierarchy.
                try {
                    descendantHierarchy = (CaptureInfo)executable.call();
                } catch ( Exception ignored ) {}
                // Children keep the same order as executables, including null entries from failed
                // calls.
                hierarchy.children.add( descendantHierarchy );
                // The executable's result is still attached when the activity is destroyed, but no
                // views are collected from it.
                if( !ActivityState.isDestroyed(activity) ) {
                    viewsList.addAll( ChatManager.collectViews( descendantHierarchy ) );
                }
            }

            // Callback runs even when the list is empty, for example when there are no
            // executables.
            callback.invoke( viewsList );
        }
    }
};
