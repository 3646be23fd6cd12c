/*
 * Duplicates a RemoteViews through the platform's RemoteViews copy constructor.
 */
package app.widget.remoteviews

import android.widget.RemoteViews

object RemoteViewsCopier {
    fun copy(views: RemoteViews): RemoteViews =
        RemoteViews(views)
}
