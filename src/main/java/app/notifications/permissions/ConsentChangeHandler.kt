/*
 * Serves as a Boolean callback that sends a ConsentEvent to analytics for each answer: true maps
 * to Accepted, and false maps to Declined.
 */
package app.notifications.permissions

import app.analytics.Analytics
import app.events.ConsentEvent
import app.events.ConsentEvent.State.Accepted
import app.events.ConsentEvent.State.Declined

public class ConsentChangeHandler(
    private val consentTracker: Analytics,
) : (Boolean) -> Unit {


    override fun invoke(asking: Boolean) {
        consentTracker.send(
            event = ConsentEvent(state = if (asking) Accepted else Declined),
        )
    }
}
