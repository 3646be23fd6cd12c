/*
 * Matches a view whose id equals the id of any view registered in the AttachmentCache privateViews
 * set.
 */
package app.view;

import android.view.View;

import java.util.Set;

import settings.AppTheme;
import settings.AttachmentCache;

public final class PrivateViewMatcher implements ViewPredicate {
    public static final PrivateViewMatcher INSTANCE = new PrivateViewMatcher();

    @Override
    public final boolean matches(View view) {
        AppTheme.getInstance().getClass();
        Set privateViews = (Set) AttachmentCache.getInstance().privateViews;
        // When no views are registered, no view matches.
        if (privateViews.isEmpty()) {
            return false;
        }
        for (Object item : privateViews) {
            View privateView = (View) item;
            // Comparison is by id only, so a different view instance that shares an id also
            // matches.
            if (view.getId() == privateView.getId()) {
                return true;
            }
        }
        return false;
    }
}
