/*
 * Serves two unrelated uses depending on the constructor. Given a TargetingChecker and a name, it
 * updates the checker's value when a change event's old value matches the name. Given a view
 * predicate and a store, it walks a view tree and collects screen rectangles of matching views.
 */
package app.sync;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import stores.DefaultKeyValueStore;

import views.ViewRectProvider;
import views.KeyValueStore;
import app.view.ViewPredicate;

import java.util.ArrayList;

import checks.Intrinsics;

import consumers.ValueConsumer;
import changes.ChangeEvent;

public final class VisibleRectCollector implements ValueConsumer, ViewRectProvider {

    /**
     * Holds a String or a ViewPredicate depending on the constructor, and each method casts it for
     * its own form.
     */
    public final Object key;
    public final Object owner;

    public VisibleRectCollector(TargetingChecker checker, String name) {
        this.owner = checker;
        this.key = name;
    }

    public VisibleRectCollector(ViewPredicate filter, KeyValueStore klass) {
        this.key = filter;
        this.owner = klass;
    }

    /**
     * Walks the tree depth first. A matching view adds one rect and its children are not visited,
     * a non-matching ViewGroup recurses into each child in order, and any other view adds nothing.
     */
    public final void collectVisibleRects(View view, ArrayList<Rect> rects) {
        if (((ViewPredicate)key).matches(view)) {
            Rect rect = null;
            ((DefaultKeyValueStore)((KeyValueStore)owner)).getClass();
            // Counts as shown only when the visibility code is 0 and the root view has a parent.
            boolean shown = view.getVisibility() == 0 && view.getRootView().getParent() != null;
            if (shown) {
                rect = new Rect();
                if (view.getGlobalVisibleRect(rect)) {
                    rect = null;
                }
            }
            // The base rect is a fresh zero Rect unless the view is shown and getGlobalVisibleRect
            // returned false, in which case the values it wrote are kept.
            if (rect == null) {
                rect = new Rect();
            }
            // Offsets the base by the view's screen location and sizes it to the view's full width
            // and height. Example: location (10, 40), a 100x50 view and a zero base give left 10,
            // top 40, right 110, bottom 90.
            int[] ints = new int[2];
            view.getLocationOnScreen(ints);
            rect.top += ints[1];
            rect.bottom = view.getHeight() + rect.top;
            rect.left += ints[0];
            rect.right = view.getWidth() + rect.left;
            rects.add(rect);
        } else if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = ((ViewGroup) view).getChildAt(i);
                Intrinsics.checkExpression("child", child);
                collectVisibleRects(child, rects);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        ChangeEvent event = (ChangeEvent)obj;
        // Ignores case, so the name Foo matches an old value of foo.
        if (((String)key).equalsIgnoreCase(event.oldValue)) {
            ((TargetingChecker)owner).value = event.newValue;
        }
    }
}
