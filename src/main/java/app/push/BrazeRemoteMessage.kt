package app.push

import com.google.firebase.messaging.RemoteMessage

/**
 * One incoming push message as handed to each [PushTokenListener]: its data payload, its priority
 * (2 for high, 3 for normal, 1 for anything else, as NotificationService maps Firebase's) and the
 * Firebase message it came in.
 */
class BrazeRemoteMessage(
    val data: Map<String, String>,
    val priority: Int,
    val remoteMessage: RemoteMessage,
)
