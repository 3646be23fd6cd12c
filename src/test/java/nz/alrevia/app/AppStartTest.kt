/*
 * Boots the whole app under Robolectric against a BackendStandIn and checks the signed-out first
 * screen. The AppDriver wraps the started application and activity. Its shown() list of labelled
 * strings feeds both the printout and the assertions, and screenshot() writes the PNG. The key
 * store must be installed once before the class runs, which the companion's hook does.
 */
package nz.alrevia.app

import app.router.AppComponent
import app.router.BaseApplication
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

/**
 * The app starts as it does on a device, on the backend stand-in: the manifest's application, its
 * initializers, then the launcher activity with its injected fields and its navigation graph.
 * Signed out, the first screen is the landing screen with its log-in and sign-up buttons. The test
 * prints what that screen shows and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun launcherActivityStartsSignedOut(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            assertTrue(app is AlreviaApp)
            val component = (app as BaseApplication).generatedComponent() as AppComponent
            // An HttpUrl with an empty path prints with a trailing slash, so the backend's url
            // plus "/" shows the injected Retrofit points at BackendStandIn.
            assertEquals(backend.url + "/", component.retrofitProvider.get().baseUrl().toString())
            assertFalse(driver.activity.isFinishing)
            assertTrue(driver.activity.tabList.isNotEmpty())

            val shown = driver.shown()
            println("The first screen shows:\n" + shown.joinToString("\n") { "  $it" })
            println("Screenshot: " + driver.screenshot("first-screen"))

            // The title is searched in the joined list, so it matches wherever it sits in an
            // entry. Each button must equal an entry exactly, as Button "label".
            assertTrue(app.getString(R.string.landing_title) in shown.joinToString())
            assertTrue("Button \"${app.getString(R.string.landing_log_in)}\"" in shown)
            assertTrue("Button \"${app.getString(R.string.landing_sign_up)}\"" in shown)
        }
    }
}
