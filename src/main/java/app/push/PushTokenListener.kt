/*
 * Token and message callbacks that each push listener, Braze's or the remote config's, implements.
 */
package app.push

/**
 * Receives what the messaging service gets from Firebase: each new push token and each incoming
 * message, wrapped as a [BrazeRemoteMessage].
 */
interface PushTokenListener {
    fun onNewToken(token: String)

    fun onMessageReceived(message: BrazeRemoteMessage)
}
