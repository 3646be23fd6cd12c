package app.analytics2

import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import logging.EventLogger

/**
 * Event logger that forwards screens and events to Firebase Analytics.
 * Identity-oriented methods are no-ops.
 */
class FirebaseEventTracker : EventLogger {
    /**
     * Identity calls are ignored here, so user identity never reaches Firebase through this
     * logger.
     */
    override fun setUserProperty(userId: String?, value: String) {
        // no-op
    }

    override fun logEvent(eventId: String, bundle: String) {
        // no-op: only the AnalyticsEvents passed to log reach Firebase
    }
 
    override fun setUserId(userId: String) {
        // no-op
    }

    override fun clear() {
        // no-op
    }

    /**
     * A null screen name is still logged as a screen view, with a null parameter.
     */
    override fun logScreen(screenName: String?) {
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
        )
    }

    override suspend fun log(event: AnalyticsEvent) {
        // Values go straight into bundleOf, so each must be a type a Bundle accepts or bundleOf
        // throws.
        val params = event.properties.map { (key, value) -> key to value }
        Firebase.analytics.logEvent(event.key, bundleOf(*params.toTypedArray()))
    }
}
