/*
 * Tests the notification settings screen in two classes, each with its own login. The first reads
 * the switch states per channel, turns off one email switch and checks that the change survives
 * leaving and reopening the screen. The second ends the backend's write window for the customer
 * before the change. The save is then refused and the app asks for the password; after it, the
 * test polls until the email switches show the change. openNotificationSettings is the shared path
 * from the Account tab to the list.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Account → "Notifications" lists the stand-in's categories with their push and email switches; a
 * switch changes the preference on the stand-in, and the screen shows it when opened again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class NotificationSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun changesAPreference(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            val email = app.getString(R.string.label_email)
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_account))
            val shown = openNotificationSettings(driver)
            println("The notification settings show:\n" + shown.joinToString("\n") { "  $it" })
            // checked gives the states of the switches under a label, in screen order, one per
            // category: in the seed the third category's email is off.
            assertEquals(listOf(true, true, false), driver.checked(email))
            assertEquals(listOf(true, true, true), driver.checked(app.getString(R.string.label_notification)))

            driver.click(email)
            // The tap turns off the first category's email and leaves the other two as they were.
            assertEquals(listOf(false, true, false), driver.checked(email))
            driver.back()
            openNotificationSettings(driver)
            // The change must still show after the screen is reopened.
            assertEquals(listOf(false, true, false), driver.checked(email))
        }
    }
}

/**
 * A switch changed after the login's write window has ended: the stand-in refuses the save with
 * 403, the app asks for the password again, and the save is sent again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class NotificationReauthenticationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun refusedSaveIsSentAgainAfterThePassword(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            val email = app.getString(R.string.label_email)
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_account))
            openNotificationSettings(driver)
            // Ending the write window after the screen has loaded means that only the next save is
            // refused.
            backend.endWriteWindow("ana@example.com")

            driver.click(email)
            driver.waitFor(app.getString(R.string.email_and_password_password_label))
            driver.enter("Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.button_continue))
            // Waits for the password prompt to close, so the poll below sees the save that is sent
            // again.
            driver.waitGone(app.getString(R.string.email_and_password_password_label))
            // Polled rather than asserted once, as the repeated save can end after the prompt has
            // closed.
            driver.waitUntil("The save sent again") { driver.checked(email) == listOf(false, true, false) }
        }
    }
}

/** From the Account tab: "Notifications", until its categories show. */
private fun openNotificationSettings(driver: AppDriver): List<String> {
    // The switch-account text marks the Account tab as shown; News and offers is a category title,
    // so the final wait ends once the list has loaded, and its lines are returned.
    driver.waitFor(driver.app.getString(R.string.switch_account))
    driver.click(driver.app.getString(R.string.setting_notifications))
    return driver.waitFor("News and offers")
}
