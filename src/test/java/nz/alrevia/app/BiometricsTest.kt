/*
 * Covers biometric unlock end to end. registerBiometrics makes the host report a fingerprint
 * sensor that can authenticate, then logs in choosing biometric unlock, so BackendStandIn records
 * one credential for the account. BiometricsTest walks Account, Security to the switch and polls
 * until the backend drops that credential. BiometricLoginTest waits until the app's WebAuthn
 * repository lists a Biometric method and restarts. It then answers the raised prompt itself,
 * calling the session's success callback with the Signature the app gave androidx's prompt.
 */
package nz.alrevia.app

import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import app.router.AppComponent
import app.router.BaseApplication
import app.session.auth.AuthenticationMethod
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers

/**
 * On a device with an enrolled fingerprint (the host's part: Robolectric's biometric manager), logs
 * in and chooses "Unlock with biometrics" for next time, which registers a biometric WebAuthn key
 * with the stand-in; ends on the tabs.
 */
private fun AppDriver.registerBiometrics(email: String, password: String) {
    // The feature flag and the manager's answer are both set before logIn, so the device already
    // reports a usable fingerprint sensor when the login flow offers its unlock choices.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
    // The third argument picks the unlock choice taken after the password, here the biometric one.
    logIn(email, password, app.getString(R.string.biometric_unlock_with_biometrics))
}

/**
 * "Unlock with biometrics" at login registers a biometric WebAuthn key with the backend, the
 * Account tab then opens, and the switch in Account, Security removes the key.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class BiometricsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun biometricsRegisterAtLoginAndSwitchInSettings(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerBiometrics("ana@example.com", "Kiwi-Sunrise-42")
            // Exactly one credential id for the email shows registration sent a single key; the
            // removal below is checked against this same list.
            assertEquals(1, backend.credentialIds("ana@example.com").size)

            driver.click(app.getString(R.string.tab_label_account))
            driver.waitFor(app.getString(R.string.setting_security))
            driver.click(app.getString(R.string.setting_security))
            driver.waitFor(app.getString(R.string.forget_this_device))
            // The setting's label is a format string, so the biometric kind "Fingerprint" is
            // passed in to match the row's text.
            driver.click(app.getString(R.string.setting_biometrics, "Fingerprint"))
            val switch = app.getString(R.string.biometric_unlock_with_biometrics)
            driver.waitFor(switch)
            driver.click(switch)
            // The backend's list is polled rather than asserted once, because the switch's effect
            // need not have reached the backend when the click returns.
            driver.waitUntil("Removing the key") { backend.credentialIds("ana@example.com").isEmpty() }
        }
    }
}

/**
 * After a restart the app opens on its biometric login and raises the prompt; a recognised
 * fingerprint signs the login with the biometric key and the tabs show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class BiometricLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun biometricsLogInAfterARestart(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.registerBiometrics("ana@example.com", "Kiwi-Sunrise-42")
            // The key is saved in the app's own credential store after the stand-in accepts it.
            val keys = ((app as BaseApplication).generatedComponent() as AppComponent).webAuthnRepositoryProvider.get()
            // observeCredentials is a Flow, and first() under runBlocking takes its current list
            // on each poll. The restart waits for this so the next launch finds the biometric key
            // in the app's own store.
            driver.waitUntil("Saving the key") { runBlocking { AuthenticationMethod.Biometric in keys.observeCredentials().first() } }
            driver.restart()

            driver.waitFor(app.getString(R.string.biometric_unlock_with_biometrics))
            // The prompt is polled for, since it is raised after the biometric login screen shows,
            // not at the same moment.
            driver.waitUntil("The prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            // The fingerprint sensor's part: Robolectric's prompt keeps the session's callback and
            // executor but drops the crypto object, so the test answers with the one that the app
            // handed to androidx's prompt (its Signature on the biometric key).
            val signature = ReflectionHelpers.callInstanceMethod<androidx.biometric.BiometricPrompt.CryptoObject>(
                ViewModelProvider(driver.activity)[BiometricViewModel::class.java], "getCryptoObject").signature!!
            // The current session is a private static field of Robolectric's prompt shadow, so it
            // is read by reflection; its callback and executor are those the app passed in.
            val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
            val callback = ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback")
            // The result carries the app's own Signature and the biometric type, as a recognised
            // fingerprint would.
            val result = BiometricPrompt.AuthenticationResult(BiometricPrompt.CryptoObject(signature), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
            // The callback runs on the session's executor, the one the app chose, rather than on
            // the test thread.
            ReflectionHelpers.getField<Executor>(session, "executor").execute { callback.onAuthenticationSucceeded(result) }
            // The Wallet tab showing proves the app accepted the signed login.
            driver.waitFor("Tab \"${app.getString(R.string.tab_label_wallet)}\"")
        }
    }
}
