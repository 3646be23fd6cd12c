/*
 * Starts MainActivity from a view intent carrying a reset link on the app's public host, with no
 * login first. It then waits until the web page loads the same path and token on the
 * BackendStandIn's URL. WebPageStandIn is the web view's shadow, so waitForPage can see that load.
 */
package nz.alrevia.app

import android.content.Intent
import android.net.Uri
import nz.alrevia.backend.BackendStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** A password-reset link opens the app on the web app's reset page, before any login. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp", shadows = [WebPageStandIn::class])
class DeepLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun resetLinkOpensTheResetPage(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val link = Uri.parse("https://app.invest.example/forgot-password/reset?token=abc")
            // setClass names MainActivity explicitly, so the link reaches it without intent
            // resolution.
            driver.start(Intent(Intent.ACTION_VIEW, link).setClass(driver.app, MainActivity::class.java))
            driver.waitForPage("${backend.url}/forgot-password/reset?token=abc")
        }
    }
}
