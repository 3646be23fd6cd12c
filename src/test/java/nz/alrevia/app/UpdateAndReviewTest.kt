/*
 * Writes the forced_update override before AppDriver starts the app, then checks that the landing
 * screen shows no update-required title. It then builds a Braze slideup with the review extra and
 * hands it straight to the registered in-app message listener. That listener must be an
 * InAppReviewMessageListener and must discard the message. With no review given here, the
 * activity's review availability stays false.
 */
package nz.alrevia.app

import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import p80.InAppReviewMessageListener

/**
 * The update and review prompts without the Play Store: with `forced_update` on, the update check
 * asks Play, which has no update here; a Braze in-app message with the review extra is a review
 * request, which Play does not answer here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class UpdateAndReviewTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun forcedUpdateAndReviewRequestWithoutThePlayStore(): Unit = BackendStandIn().use { backend ->
        AppDriver.writeConfigOverride("forced_update", "true")
        AppDriver(backend).use { driver ->
            val app = driver.app
            val shown = driver.waitFor(app.getString(R.string.landing_log_in))
            // The landing screen is checked in the same snapshot that showed the log-in text.
            assertFalse(shown.any { app.getString(R.string.update_required_title) in it })
            val message = InAppMessageSlideup().apply { extras = mapOf("Appstore review" to "true") }
            val listener = BrazeInAppMessageManager.getInstance().inAppMessageManagerListener
            assertTrue(listener is InAppReviewMessageListener)
            // DISCARD keeps Braze from showing the slideup; the listener takes it as a review
            // request instead.
            assertEquals(InAppMessageOperation.DISCARD, listener.beforeInAppMessageDisplayed(message))
            // After a one-second pause the landing screen is awaited again before the review
            // availability is read.
            Thread.sleep(1000)
            driver.waitFor(app.getString(R.string.landing_log_in))
            // Play gives no review here, so MainActivity has no review flow to launch.
            assertFalse(driver.activity.reviewPrompts.availability.value)
        }
    }
}
