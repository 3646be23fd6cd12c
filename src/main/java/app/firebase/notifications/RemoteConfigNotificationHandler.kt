package app.firebase.notifications

import app.config2.FreshnessRepository
import app.push.BrazeRemoteMessage
import app.push.PushTokenListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener for new push tokens and incoming push messages.
 *
 * When a [BrazeRemoteMessage] reports the remote config as stale, the freshness repository is
 * marked as stale.
 */
class RemoteConfigNotificationHandler(
    private val freshnessRepository: FreshnessRepository,
    private val coroutineScope: CoroutineScope
) : PushTokenListener {
    companion object {
        private const val CONFIG_STATE_VALUE_STALE = "STALE"
        private const val CONFIG_STATE_KEY = "CONFIG_STATE"
        private const val FCM_TOPIC_FOR_RC = "PUSH_RC"
    }

    /**
     * Subscribes again on every new token; the token itself is not used.
     */
    override fun onNewToken(token: String) {
        // Subscribe to the remote config topic.
        FirebaseMessaging.getInstance().subscribeToTopic(FCM_TOPIC_FOR_RC)
    }

    override fun onMessageReceived(message: BrazeRemoteMessage) {
        // Only the exact value STALE under CONFIG_STATE marks the config stale; a missing key or
        // other value is ignored.
        if (message.data[CONFIG_STATE_KEY] == CONFIG_STATE_VALUE_STALE) {
            // The update runs in the given scope, so this callback may return before it finishes.
            coroutineScope.launch {
                freshnessRepository.updateStaleState(stale = true)
            }
        }
    }
}
