package app.push

import android.content.Context
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService

/**
 * Braze-backed [PushTokenListener] that forwards push tokens and
 * remote messages to the Braze SDK.
 */
class BrazePushHandler(
    private val braze: Braze,
    private val context: Context,
) : PushTokenListener {

    /**
     * Registers the token with Braze so it can target this device.
     */
    override fun onNewToken(token: String) {
        braze.registeredPushToken = token
    }

    /**
     * Passes the message payload to Braze with the stored context.
     */
    override fun onMessageReceived(message: BrazeRemoteMessage) {
        // Braze handles display of the message from its data map.
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context,
            message.remoteMessage,
        )
    }
}
