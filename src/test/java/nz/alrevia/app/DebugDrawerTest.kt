/*
 * Reaches the staff-only debug drawer and checks its environment list. openDebugDrawer writes the
 * staff override before constructing the AppDriver and returns the driver for the caller to close.
 * The test reads the drawer menu, opens the environment picker, and looks for Production, the
 * backend's own url and a UAT entry.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts a staff build on the stand-in (the `_is_staff_release` override written before the app
 * starts) and opens the debug drawer with a pinch on the landing screen.
 */
fun openDebugDrawer(backend: BackendStandIn): AppDriver {
    // This must run before AppDriver starts the app; the override is read as the app starts.
    AppDriver.writeConfigOverride("_is_staff_release", "true")
    return AppDriver(backend).also { driver ->
        driver.waitFor(driver.app.getString(R.string.landing_log_in))
        // The pinch is sent only after the landing screen is up, hence the wait before it.
        driver.pinch()
        driver.waitFor(driver.app.getString(R.string.current_environment))
    }
}

/**
 * The debug drawer's menu and its environments: Production, the custom ones and the UAT ones that
 * the stand-in lists from its seed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class DebugDrawerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    /**
     * The driver from openDebugDrawer is closed by use, as is the backend around it.
     */
    @Test
    fun listsTheEnvironments(): Unit = BackendStandIn().use { backend ->
        openDebugDrawer(backend).use { driver ->
            val app = driver.app
            val menu = driver.waitFor(app.getString(R.string.instabug_title))
            println("The drawer shows:\n" + menu.joinToString("\n") { "  $it" })
            // The backend's url tagged (custom) in the menu shows the app was started against it.
            assertTrue(menu.any { "${backend.url} (custom)" in it })
            driver.click(app.getString(R.string.current_environment))
            // Waiting on a UAT entry from the backend's seed shows the picker's list has loaded
            // before it is checked.
            val shown = driver.waitFor("https://orchid.uat.brokerage.example")
            println("The environments:\n" + shown.joinToString("\n") { "  $it" })
            assertTrue("Text \"${app.getString(R.string.production)}\"" in shown)
            // The custom environment, the backend's url, is listed beside Production.
            assertTrue(shown.any { backend.url in it })
        }
    }
}
