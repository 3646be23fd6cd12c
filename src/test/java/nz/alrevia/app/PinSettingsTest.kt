/*
 * Two test classes share the walk to Account, Security, PIN and the password reauthentication,
 * kept in the private helpers at the end of the file. Each test first registers a PIN and then
 * clicks its way to a change. The outcome is checked on BackendStandIn's stored credential ids
 * rather than on passing UI messages. Changing the PIN must leave exactly one id that differs from
 * the first, and turning the switch off must leave none.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Account, Security, PIN: "Change PIN" takes the password, then the new PIN twice, and the new key
 * replaces the old one on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PinSettingsTest {
    companion object {
        /**
         * Runs once before the class's test, ahead of any key operation made during registration.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun pinChangesWithThePassword(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerPin("ana@example.com", "Kiwi-Sunrise-42", "1379")
            // single() fails the test unless registration left exactly one credential, so firstKey
            // is a sound baseline for the replacement check below.
            val firstKey = backend.credentialIds("ana@example.com").single()
            openPinSettings(driver)

            // Change PIN first opens the reauthentication sheet, which confirmWithPassword gets
            // through before the choose screen can appear.
            driver.click(app.getString(R.string.label_change_pin))
            confirmWithPassword(driver, "Kiwi-Sunrise-42")
            driver.waitFor(app.getString(R.string.choose_pin_title))
            "2580".forEach { driver.click(it.toString()) }
            driver.waitFor(app.getString(R.string.confirm_pin_title))
            driver.waitGone(app.getString(R.string.choose_pin_title)) // the digits of the screen leaving are still there
            "2580".forEach { driver.click(it.toString()) }
            // The "PIN changed" snackbar may come and go between two looks, so the stand-in's key is checked.
            driver.waitUntil("Replacing the key") { backend.credentialIds("ana@example.com").let { firstKey !in it && it.size == 1 } }
        }
    }
}

/**
 * Account, Security, PIN: the switch turned off takes the password, and the device's key is
 * dropped from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PinOffTest {
    companion object {
        /**
         * Runs once before the class's test, as in the class above.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun pinTurnsOffWithThePassword(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerPin("ana@example.com", "Kiwi-Sunrise-42", "1379")
            openPinSettings(driver)
            // Turning the switch off raises the same reauthentication sheet as Change PIN.
            driver.click(app.getString(R.string.label_pin_switch))
            confirmWithPassword(driver, "Kiwi-Sunrise-42")
            // The change-PIN entry vanishing shows that the screen took the switch off; the
            // backend's list is then polled until it is empty.
            driver.waitGone(app.getString(R.string.label_change_pin))
            driver.waitUntil("Dropping the key") { backend.credentialIds("ana@example.com").isEmpty() }
        }
    }
}

/**
 * Clicks Account, Security and PIN, waiting after each click for a label of the screen it opens
 * (the forget-this-device entry marks the security screen). It returns with the PIN switch
 * visible, which both tests need before their next click.
 */
private fun openPinSettings(driver: AppDriver) {
    driver.click(driver.app.getString(R.string.tab_label_account))
    driver.waitFor(driver.app.getString(R.string.setting_security))
    driver.click(driver.app.getString(R.string.setting_security))
    driver.waitFor(driver.app.getString(R.string.forget_this_device))
    driver.click(driver.app.getString(R.string.setting_pin))
    driver.waitFor(driver.app.getString(R.string.label_pin_switch))
}

/** The reauthentication sheet opens on the PIN: "Log in with password", then the password. */
private fun confirmWithPassword(driver: AppDriver, password: String) {
    // The sheet opens on PIN entry, so the password path is chosen first, and the wait for the
    // password label comes before enter() types into it.
    driver.waitFor(driver.app.getString(R.string.biometric_login_with_password))
    driver.click(driver.app.getString(R.string.biometric_login_with_password))
    driver.waitFor(driver.app.getString(R.string.email_and_password_password_label))
    driver.enter(password)
    driver.click(driver.app.getString(R.string.button_continue))
}
