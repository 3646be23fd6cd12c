/*
 * Supplies a set holding one tracker, and turns whatever set it is given into the list Analytics
 * takes, in the set's iteration order.
 */
package common

import app.analytics.Analytics
import app.analytics2.FirebaseEventTracker
import logging.EventLogger

/** The trackers that events are logged to, and the analytics pipeline that feeds them. */
class CommonModule {
    fun provideTrackers(): Set<EventLogger> = setOf(FirebaseEventTracker())

    fun provideAnalytics(trackers: Set<EventLogger>): Analytics = Analytics(trackers.toList())
}
