/*
 * Opens the debug drawer and adds a custom environment through its form. A text that is not a URL
 * must bring the error message, and a real URL must add a row that its delete icon then removes.
 * Everything is done by texts on screen, with no environment chosen, so the app never restarts.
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
 * The debug drawer's "Add custom environment": a text that is not a URL is refused, and a URL is
 * added to the list, and its delete icon takes it out again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AddEnvironmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun addsAndDeletesACustomEnvironment(): Unit = BackendStandIn().use { backend ->
        openDebugDrawer(backend).use { driver ->
            val app = driver.app
            driver.click(app.getString(R.string.current_environment))
            driver.click(app.getString(R.string.add_custom_environment))
            driver.waitFor(app.getString(R.string.environment_url))
            // The plain phrase must be refused: the error text has to show before a real URL is
            // tried.
            driver.enter("not a url")
            driver.click(app.getString(R.string.add_environment))
            driver.waitFor(app.getString(R.string.custom_environment_error))
            // The stand-in's URL with a trailing slash: one that is not the selected one already
            // (the URL check refuses "localhost", which has no top-level domain).
            val url = backend.url + "/"
            // enter writes into the last text field on screen, the same URL field, and its SetText
            // action replaces the refused text.
            driver.enter(url)
            driver.click(app.getString(R.string.add_environment))
            // Printing the list puts both rows in the test output, which shows which icon
            // clickAfter will take.
            val shown = driver.waitFor("Text \"$url\"")
            println("After the add:\n" + shown.joinToString("\n") { "  $it" })
            // The delete icon beside the added row (the selected stand-in's row has one too).
            driver.clickAfter(url)
            // Only the added URL has the trailing slash, so the selected environment's row cannot
            // keep this wait from ending.
            driver.waitGone("Text \"$url\"")
            // Choosing a row saves it, logs out and ends the process to restart: not clicked here.
        }
    }
}
