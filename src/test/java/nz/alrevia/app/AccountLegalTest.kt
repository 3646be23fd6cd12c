/*
 * Logs in, opens the account tab, scrolls to the legal setting and follows it to a web page, with
 * WebPageStandIn installed as a Robolectric shadow. The test passes once the shown page has loaded
 * the backend's /legal URL exactly.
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

/** Account → "Legal" opens the legal page, whose entry opens the legal documents' web page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp", shadows = [WebPageStandIn::class])
class AccountLegalTest {
    /**
     * The key store provider must be registered before any test starts the app, since the app's
     * keystore-backed storage looks it up by name.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun opensTheLegalPage(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_account))
            // The switch-account text shows that the account tab has composed, so the scroll below
            // works on the tab's list.
            driver.waitFor(app.getString(R.string.switch_account))
            driver.scrollTo(app.getString(R.string.setting_legal))
            driver.click(app.getString(R.string.setting_legal))
            // The same label shows on the next page as a button line; waiting for that line proves
            // the page has opened, and clicking the label again opens its entry.
            driver.waitFor("Button \"${app.getString(R.string.setting_legal)}\"")
            driver.click(app.getString(R.string.setting_legal))
            // The web wrapper under the entry's title loads the web app's legal page.
            driver.waitForPage("${backend.url}/legal")
            // Besides the URL, the entry's title must still be on screen as plain text, so the
            // page opened inside the app's own screen.
            assertTrue("Text \"${app.getString(R.string.setting_legal)}\"" in driver.shown())
        }
    }
}
