/*
 * Opens the debug drawer's app configuration, turns on the Dark Mode switch and reads the override
 * back from the config_overrides shared preferences. It then goes back and opens the debug tools,
 * checking that one of their known entries shows.
 */
package nz.alrevia.app

import android.content.Context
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
 * The debug drawer's app configuration, whose switches write their overrides to the preferences
 * that the next start reads, and its tools.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AppConfigurationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun switchWritesItsOverrideAndToolsShow(): Unit = BackendStandIn().use { backend ->
        openDebugDrawer(backend).use { driver ->
            val app = driver.app
            driver.click(app.getString(R.string.app_configuration))
            val shown = driver.waitFor("Dark Mode")
            println("App configuration:\n" + shown.joinToString("\n") { "  $it" })
            driver.click("Dark Mode")
            // Read through the same application the switch wrote through, so the stored value is
            // seen without a restart.
            val overrides = app.getSharedPreferences("config_overrides", Context.MODE_PRIVATE)
            // The override is stored as the string "true" under "_dark_mode"; the check therefore
            // expects the switch to start off, so that one click turns it on.
            assertEquals("true", overrides.getString("_dark_mode", null))
            // "Back" is matched like a text, so the back arrow's content description takes the
            // driver out of the configuration page.
            driver.click("Back")
            driver.click(app.getString(R.string.debug_tools))
            val tools = driver.waitFor("Text \"${app.getString(R.string.debug_tools)}\"")
            println("Debug tools:\n" + tools.joinToString("\n") { "  $it" })
            // Either entry is enough, so the check does not depend on the tools' full list.
            assertTrue(tools.any { "Force crash" in it || "Network" in it })
        }
    }
}
