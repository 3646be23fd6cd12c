/*
 * Registers a PIN after a login, which gives the customer one credential on the BackendStandIn. It
 * then goes Account, Security, Forget this device and confirms. It checks that the backend lists
 * no credentials, that the landing screen's sign-up button shows, that the preferences DataStore
 * still holds the backend URL, and that a login works again.
 */
package nz.alrevia.app

import app.router.AppComponent
import app.router.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Account, Security, "Forget this device": once confirmed, each key is deregistered with the
 * backend, the app logs out and returns to the landing screen. The app's settings stay: its
 * environment, which the next start reads, and the next login is on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class ForgetDeviceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun forgetsTheDevice(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerPin("ana@example.com", "Kiwi-Sunrise-42", "1379")
            // Exactly one key before forgetting, so the empty list later shows a deregistration
            // and not a seed without keys.
            assertEquals(1, backend.credentialIds("ana@example.com").size)
            driver.click(app.getString(R.string.tab_label_account))
            driver.waitFor(app.getString(R.string.setting_security))
            driver.click(app.getString(R.string.setting_security))
            driver.waitFor(app.getString(R.string.forget_this_device))
            driver.click(app.getString(R.string.forget_this_device))
            driver.waitFor(app.getString(R.string.forget_device_confirmation_title))
            driver.click(app.getString(R.string.button_continue))
            // The sign-up button only shows on the landing screen, so this wait confirms the
            // logout.
            driver.waitFor("Button \"${app.getString(R.string.landing_sign_up)}\"")
            assertEquals(emptyList<String>(), backend.credentialIds("ana@example.com"))
            // The preferences come from the app's component graph, which needs the application
            // cast to BaseApplication and its generated component to AppComponent.
            val settings = ((app as BaseApplication).generatedComponent() as AppComponent).preferencesProvider.get()
            // first reads the current snapshot, and runBlocking waits for it. The URL need only be
            // one of the stored values; its key is not checked.
            assertTrue(backend.url in runBlocking { settings.data.first() }.asMap().values)
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
        }
    }
}
