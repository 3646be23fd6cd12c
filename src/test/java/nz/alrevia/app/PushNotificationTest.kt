/*
 * Feeds data messages and a new token straight into NotificationService, created through
 * Robolectric, instead of going through Firebase delivery. Each effect is polled with waitUntil:
 * channels and posted notifications on the shadow NotificationManager, the stale flag read from
 * DefaultFreshnessRepository, and the token Braze holds. The order matters, because the login must
 * create the channels before the Braze push is checked on one of them.
 */
package nz.alrevia.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import app.config2.DefaultFreshnessRepository
import com.braze.Braze
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import nz.alrevia.core.notifications.NotificationService
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Push messages reach the Firebase messaging service as Firebase hands them over: after a login the
 * device has a channel for each of the customer's notification categories on the stand-in, a Braze
 * push shows on the channel it names, a Remote Config STALE message marks the config stale for the
 * next start, and a new token goes to Braze.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PushNotificationTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun handlesPushMessagesAndTokens(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            // Made on the landing screen: creating a service idles the main thread, which the tabs'
            // looping loader never lets go idle.
            val service = Robolectric.buildService(NotificationService::class.java).create().get()
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            // The shadow NotificationManager records the channels created and the notifications
            // posted, which the polls below read.
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            driver.waitUntil("The channels of the seed's notification categories") {
                // containsAll passes with extra channels present; only the three seeded category
                // ids have to exist.
                notifications.notificationChannels.map { (it as NotificationChannel).id }
                    .containsAll(listOf("price_alerts", "orders", "news"))
            }
            // Builds a RemoteMessage that carries only data entries; the sender string is there
            // only to satisfy the builder.
            fun message(vararg data: Pair<String, String>) =
                RemoteMessage.Builder("alrevia@fcm.googleapis.com").setData(mapOf(*data)).build()

            // The check below expects the "a" value as the notification's text and the "ab_nc"
            // value as its channel.
            service.onMessageReceived(message("_ab" to "true", "t" to "Apple", "a" to "AAPL reached 250.00", "ab_nc" to "price_alerts"))
            driver.waitUntil("The Braze push on the price alerts channel") {
                notifications.allNotifications.any {
                    // A missing text becomes "null" through toString and so fails to match.
                    it.channelId == "price_alerts" && it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "AAPL reached 250.00"
                }
            }

            service.onMessageReceived(message("CONFIG_STATE" to "STALE"))
            driver.waitUntil("The config marked stale") {
                // Each poll builds a fresh repository in runBlocking's scope and waits for its
                // stale value, so the flag is read back from storage.
                runBlocking { DefaultFreshnessRepository(app, this).staleFlow().await() } == true
            }

            service.onNewToken("push-token-1")
            // Braze's instance for the app must report exactly the token passed to onNewToken.
            driver.waitUntil("The token handed to Braze") { Braze.getInstance(app).registeredPushToken == "push-token-1" }
        }
    }
}
