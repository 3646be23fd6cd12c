/*
 * Passes Firebase Cloud Messaging callbacks on to every injected PushTokenListener. Each incoming
 * message is wrapped in a BrazeRemoteMessage with an integer priority, and each new token is
 * passed on unchanged.
 */
package nz.alrevia.core.notifications

import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import app.push.BrazeRemoteMessage
import app.push.PushTokenListener

class NotificationService : HiltNotificationService() {
    /**
     * Every handler receives each incoming message and each new token.
     */
    @Inject
    lateinit var handlers: MutableSet<PushTokenListener>

    override fun onMessageReceived(message: RemoteMessage) {
        // The base service handles the message first, then the handlers run in the set's iteration
        // order.
        super.onMessageReceived(message)
        handlers.forEach {
            // Handler priority values: 2 for high, 3 for normal, 1 for anything else.
            val remoteMessageCompatWrapper =
                BrazeRemoteMessage(
                    message.data,
                    when (message.priority) {
                        RemoteMessage.PRIORITY_HIGH -> 2
                        RemoteMessage.PRIORITY_NORMAL -> 3
                        else -> 1
                    },
                    message,
                )
            // Each handler gets its own wrapper built around the same message.
            it.onMessageReceived(remoteMessageCompatWrapper)
        }
    }

    override fun onNewToken(token: String) {
        // Tokens are forwarded as received, with no check for repeats.
        super.onNewToken(token)
        handlers.forEach {
            it.onNewToken(token)
        }
    }
}
