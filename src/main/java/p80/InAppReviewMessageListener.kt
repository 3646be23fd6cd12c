/*
 * Braze in-app message listener that turns messages into review requests and keeps every message
 * from being displayed.
 */
package p80

import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

class InAppReviewMessageListener(
    private val reviewPrompts: ReviewPrompts
) : IInAppMessageManagerListener {

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        val extras = inAppMessage.extras
        // Only the key's presence matters; its value is ignored.
        if (extras.containsKey("Appstore review")) {
            reviewPrompts.requestReview()
        }
        return InAppMessageOperation.DISCARD // the message itself is never shown, it only triggers a review request
    }
}
