/*
 * Lets composables reach Analytics through Hilt's view model injection. It holds no state, so any
 * screen can obtain one and forward events through track.
 */
package nz.alrevia.core.tracking

import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Lets a screen track events without holding the Analytics instance; each event goes to
 * Analytics as it is.
 */
@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val analytics: Analytics,
) : ViewModel() {

    fun track(event: AnalyticsEvent) = analytics.track(event)
}
