package nz.alrevia.app

import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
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

/**
 * On a device with an enrolled fingerprint, "Unlock with biometrics" at login registers a biometric
 * WebAuthn key with the backend, and the switch in Account, Security removes it. Robolectric's
 * biometric prompt cannot sign, so a biometric login is not run.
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
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
            Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
            driver.submitLogin("ana@example.com", "Kiwi-Sunrise-42")
            driver.waitFor(app.getString(R.string.login_next_time_title))
            driver.click(app.getString(R.string.biometric_unlock_with_biometrics))
            driver.click(app.getString(R.string.button_continue))
            driver.waitFor(app.getString(R.string.done))
            driver.click(app.getString(R.string.done))
            assertEquals(1, backend.credentialIds("ana@example.com").size)

            driver.click(app.getString(R.string.tab_label_account))
            driver.waitFor(app.getString(R.string.setting_security))
            driver.click(app.getString(R.string.setting_security))
            driver.waitFor(app.getString(R.string.forget_this_device))
            driver.click(app.getString(R.string.setting_biometrics, "Fingerprint"))
            val switch = app.getString(R.string.biometric_unlock_with_biometrics)
            driver.waitFor(switch)
            driver.click(switch)
            driver.waitUntil("Removing the key") { backend.credentialIds("ana@example.com").isEmpty() }
        }
    }
}
